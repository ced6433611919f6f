package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;
import com.talrobex.daldator.ui.fragment.app.AppFragment;

import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * Raw Comparator. Both arguments must be ApplicationInfo or the casts throw ClassCastException.
 */
public final class FragmentKeyAscComparator<T> implements Comparator {
  public final LinkedHashMap labels;
  public final AppFragment fragment;

  /**
   * Stores the caller's map and fragment references, so later changes to that map affect
   * comparisons.
   */
  public FragmentKeyAscComparator(LinkedHashMap labels, AppFragment main) {
    this.labels = labels;
    fragment = main;
  }

  @Override
  public final int compare(Object a, Object b) {
    return u13df.Ҡ(AppFragment.getAppLabel((ApplicationInfo) a, this.labels, fragment),
            AppFragment.getAppLabel((ApplicationInfo) b, this.labels, fragment));
  }
}
