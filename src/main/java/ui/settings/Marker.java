/*
 * Empty interface with no methods, used only as a type tag.
 */
package ui.settings;

public interface Marker {
}
