/*
 * Supplies random longs from a source chosen once at class load; DEFAULT forwards to IMPL.
 */
package util;

import java.io.Serializable;

import platform.PlatformSupport;
import random.PlatformRandom;
import sdk.SdkVersion;

public abstract class RandomSource {
    public static final RandomBase IMPL;
    /**
     * DEFAULT is built before the static block assigns IMPL, but it reads IMPL only when called.
     */
    public static final RandomSource.SecureRandomSource DEFAULT = new RandomSource.SecureRandomSource();

    public RandomSource() {
    }

    public long nextFiveToFourteen() {
        long bits;
        long ret;
        do {
            // Dropping the sign bit keeps bits non-negative. Draws from the incomplete final block
            // of ten overflow 9 + (bits - ret) and are redrawn. The result is 5 to 14: bits 23
            // gives 8.
            bits = this.nextLong2() >>> 1;
            ret = bits % 10;
        } while ((long) 9 + (bits - ret) < 0L);

        return (long) 5 + ret;
    }

    public abstract long nextLong2();

    static {
        PlatformSupport.INSTANCE.getClass();
        Integer sdkVersion = SdkVersion.Holder.VERSION;
        // A known SDK below 34 selects FallbackRandom; otherwise PlatformRandom is used.
        IMPL = sdkVersion != null && sdkVersion.intValue() < 34 ? new FallbackRandom() : new PlatformRandom();
    }

    public static final class SecureRandomSource extends RandomSource implements Serializable {
        @Override
        public final long nextLong2() {
            return RandomSource.IMPL.nextLong2();
        }

        @Override
        public final long nextFiveToFourteen() {
            throw null;
        }
    }
}
