/*
 * Sorts ApplicationInfo entries by uid, largest first, because b's uid is the left operand.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class UidDescComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(((ApplicationInfo) b).uid,
            ((ApplicationInfo) a).uid);
  }
}
