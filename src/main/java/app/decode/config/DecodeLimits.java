/*
 * Exposes one shared static pair of integers, 2048 and 4098.
 */
package app.decode.config;

import common.IntPair;

public final class DecodeLimits {
    public static final IntPair limits = new IntPair(2048, 4098);
}
