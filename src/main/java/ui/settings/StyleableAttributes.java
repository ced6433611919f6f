/*
 * Static int tables holding five, one and one entries.
 */
package ui.settings;

public final class StyleableAttributes {
    public static final int[] attrsBase = {16842755, 2130968578, 2130968996, 2130968997, 2130969970};
    public static final int[] attrsExtra = {2130969623};
    public static final int[] attrsTheme = {2130969207};
}
