/*
 * Holds a fixed table of thirteen integer identifiers in one shared static array; the reference is
 * final, but its elements can still be overwritten.
 */
package app.attrs;

public final class AttributeIds {
    public static final int[] attributeIds = new int[]{16843071, 16843072, 2130968772, 2130968773, 2130968774, 2130968777, 2130968778, 2130968780, 2130968952, 2130968953, 2130968955, 2130968956, 2130968958};
}
