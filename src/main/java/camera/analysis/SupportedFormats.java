/*
 * Holds a fixed-size list of the four integers 1, 2, 3 and 7.
 */
package camera.analysis;

import java.util.Arrays;
import java.util.List;

public abstract class SupportedFormats {
    public static final List<Integer> VALUES = Arrays.asList(new Integer[]{1, 2, 3, 7});
}
