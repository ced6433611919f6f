/*
 * Ascending comparator over ApplicationInfo that compares the AppUtils.isDisabledApp result of
 * each entry with compareValues, which ranks null lowest.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.daldator.AppUtils;

public final class ComponentLabelComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    ApplicationInfo info = (ApplicationInfo) a;
    return ComparisonsKt.compareValues(AppUtils.isDisabledApp(info), AppUtils.isDisabledApp((ApplicationInfo) b));
  }
}
