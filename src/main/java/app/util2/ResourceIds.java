/*
 * Holds five static int arrays of attribute resource ids, grouped by use. The final keyword fixes
 * each array reference, but callers can still change its elements.
 */
package app.util2;

public final class ResourceIds {
    public static final int[] attrIdsMain = new int[]{16842960, 2130969022, 2130969093, 2130969107, 2130969389, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969783};

    public static final int[] attrIdsList = new int[]{16842755, 16843245, 2130968645, 2130969634};

    public static final int[] attrIdsSwitch = new int[]{16844014, 2130968578, 2130969562, 2130970128};

    public static final int[] attrIdsBadge = new int[]{2130969891};

    public static final int[] attrIdsHeader = new int[]{16842753, 16842960, 2130969790};

}
