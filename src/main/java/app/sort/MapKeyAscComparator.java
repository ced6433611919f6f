/*
 * Sorts ApplicationInfo entries so that smaller AppFragment.getFirstInstallTime values come first,
 * with a null value ordered before all others.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;
import com.talrobex.daldator.ui.fragment.app.AppFragment;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class MapKeyAscComparator implements Comparator {
  /**
   * The map is passed to getFirstInstallTime on each comparison; the comparator keeps the caller's
   * reference.
   */
  public final LinkedHashMap labels;

  public MapKeyAscComparator(LinkedHashMap labels) {
    this.labels = labels;
  }

  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(AppFragment.getFirstInstallTime((ApplicationInfo) a, this.labels),
            AppFragment.getFirstInstallTime((ApplicationInfo) b, this.labels));
  }
}
