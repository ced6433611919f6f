package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

/**
 * Passes packageName with a before b. Both arguments must be ApplicationInfo.
 */
public final class PackageNameComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    String left = ((ApplicationInfo) a).packageName;
    String right = ((ApplicationInfo) b).packageName;
    return u13df.Ҡ(left, right);
  }

}
