/*
 * An empty marker interface with no methods, so implementing it adds only a type.
 */
package app.strings2;

public interface Marker {
}
