/*
 * Sorts ApplicationInfo entries in ascending order of the label that AppFragment.getAppLabel gives
 * for each, with compareValues placing a null label first.
 */
package app.sort;

import android.content.pm.ApplicationInfo;

import kotlin.comparisons.ComparisonsKt;
import com.talrobex.daldator.ui.fragment.app.AppFragment;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class FragmentKeyAscComparator implements Comparator {
  /**
   * The map reference is kept as passed in and is handed to getAppLabel with the fragment on every
   * comparison.
   */
  public final LinkedHashMap labels;
  public final AppFragment fragment;

  public FragmentKeyAscComparator(LinkedHashMap labels, AppFragment main) {
    this.labels = labels;
    fragment = main;
  }

  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(AppFragment.getAppLabel((ApplicationInfo) a, this.labels, fragment),
            AppFragment.getAppLabel((ApplicationInfo) b, this.labels, fragment));
  }
}
