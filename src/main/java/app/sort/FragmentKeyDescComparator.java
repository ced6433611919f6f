/*
 * Sorts ApplicationInfo entries in descending order of the label from AppFragment.getAppLabel,
 * because b's label is passed as the left operand.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;
import com.talrobex.daldator.ui.fragment.app.AppFragment;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class FragmentKeyDescComparator implements Comparator {
  /**
   * The map reference is kept as passed in and is handed to getAppLabel with the fragment on every
   * comparison.
   */
  public final LinkedHashMap labels;
  public final AppFragment fragment;

  public FragmentKeyDescComparator(LinkedHashMap labels, AppFragment main) {
    this.labels = labels;
    fragment = main;
  }

  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(AppFragment.getAppLabel((ApplicationInfo) b, this.labels, this.fragment),
            AppFragment.getAppLabel((ApplicationInfo) a, this.labels, this.fragment));
  }
}
