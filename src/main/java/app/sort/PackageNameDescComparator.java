package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

/**
 * Passes packageName with b before a, the reverse of PackageNameComparator.
 */
public final class PackageNameDescComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    String left = ((ApplicationInfo) b).packageName;
    String right = ((ApplicationInfo) a).packageName;
    return u13df.Ҡ(left, right);
  }
}
