/*
 * Although it has no Desc suffix, b is compared first, so higher targetSdkVersion values sort
 * first.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TargetSdkComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(((ApplicationInfo) b).targetSdkVersion,
            ((ApplicationInfo) a).targetSdkVersion);
  }
}
