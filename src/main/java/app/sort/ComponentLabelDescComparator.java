/*
 * Reverse of the ascending isDisabledApp ordering: the arguments are swapped before compareValues,
 * so higher results sort first.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.daldator.AppUtils;

public final class ComponentLabelDescComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    ApplicationInfo info = (ApplicationInfo) b;
    return ComparisonsKt.compareValues(AppUtils.isDisabledApp(info), AppUtils.isDisabledApp((ApplicationInfo) a));
  }
}
