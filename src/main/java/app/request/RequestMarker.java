/*
 * Marker interface with no methods; implementing it adds a type only, no behaviour.
 */
package app.request;

public interface RequestMarker {}
