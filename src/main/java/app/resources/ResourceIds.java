package app.resources;

/**
 * Attribute id arrays used as styleables.
 */
public final class ResourceIds {
    /**
     * Entries are read by position, so keep this order.
     */
    public static final int[] FONT_FAMILY_FONT = {2130969381, 2130969909};

    public static final int[] FONT_FAMILY = {16842931, 2130969394, 2130969395, 2130969396, 2130969445, 2130969455, 2130969456};
}
