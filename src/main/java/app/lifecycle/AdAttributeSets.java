/*
 * Holds int arrays of attribute ids: two reuse android.R.attr.name and one holds a literal id.
 */
package app.lifecycle;

public final class AdAttributeSets {
    public static final int[] ATTRS_ACTIVATED = {android.R.attr.name};
    public static final int[] ATTRS_ENABLED = {android.R.attr.name};
    public static final int[] ATTRS_LAYOUT = {2130969008};
}
