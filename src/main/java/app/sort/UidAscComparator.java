/*
 * Sorts ApplicationInfo entries by uid, smallest first; each int is boxed before compareValues
 * compares it.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class UidAscComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(((ApplicationInfo) a).uid, ((ApplicationInfo) b).uid);
  }
}
