/*
 * Sorts ApplicationInfo entries by packageName in descending, case-sensitive order, because the
 * two names are swapped.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PackageNameDescComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    String left = ((ApplicationInfo) b).packageName;
    String right = ((ApplicationInfo) a).packageName;
    return ComparisonsKt.compareValues(left, right);
  }
}
