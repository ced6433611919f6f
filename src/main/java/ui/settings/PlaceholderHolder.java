/*
 * Empty final class with no fields or methods.
 */
package ui.settings;

public final class PlaceholderHolder {
}
