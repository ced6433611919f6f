/*
 * Reverse of the ascending isUserApp ordering: b's result is the left operand, so higher results
 * sort first.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.daldator.AppUtils;

public final class ComponentTypeDescComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    ApplicationInfo info = (ApplicationInfo) b;
    return ComparisonsKt.compareValues(AppUtils.isUserApp(info), AppUtils.isUserApp((ApplicationInfo) a));
  }
}
