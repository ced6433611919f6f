/*
 * Stands for a fixed zero: every ZeroValue equals every other, hashes to 0 and compares as 0 once
 * the sign bit of both operands is flipped. compareTo throws on null or on any other type.
 */
package app.lazy;

import com.google.android.gms.internal.ads.u3d62;

public final class ZeroValue implements Comparable {
  @Override
  public final int compareTo(Object other) {
    ((ZeroValue) other).getClass();
    // Unsigned comparison of two zero values.
    long self = 0L ^ 0x8000000000000000L;
    long that = 0x8000000000000000L ^ 0L;
    if (self < that) {
      return -1;
    }
    if (self == that) {
      return 0;
    }
    return 1;
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof ZeroValue && 0L == 0L;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(0L);
  }

  @Override
  public final String toString() {
    return u3d62.Ҡ(10, 0L);
  }
}
