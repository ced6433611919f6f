/*
 * Sorts ApplicationInfo entries so that larger AppFragment.getLastUpdateTime values come first, by
 * making b the left operand.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;
import com.talrobex.daldator.ui.fragment.app.AppFragment;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class MapKeyDescComparatorB implements Comparator {
  /**
   * The map is passed to getLastUpdateTime on each comparison; the comparator keeps the caller's
   * reference.
   */
  public final LinkedHashMap labels;

  public MapKeyDescComparatorB(LinkedHashMap labels) {
    this.labels = labels;
  }

  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(AppFragment.getLastUpdateTime((ApplicationInfo) b, this.labels),
            AppFragment.getLastUpdateTime((ApplicationInfo) a, this.labels));
  }
}
