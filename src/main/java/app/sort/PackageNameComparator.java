/*
 * Sorts ApplicationInfo entries by packageName in case-sensitive lexicographic order, ascending,
 * with a null name first.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PackageNameComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    String left = ((ApplicationInfo) a).packageName;
    String right = ((ApplicationInfo) b).packageName;
    return ComparisonsKt.compareValues(left, right);
  }

}
