package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;
import com.talrobex.daldator.ui.fragment.app.AppFragment;

import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * Passes install times with b before a, the reverse of MapKeyAscComparator.
 */
public final class MapKeyDescComparator<T> implements Comparator {
  public final LinkedHashMap labels;

  /**
   * Stores the caller's map reference rather than a copy.
   */
  public MapKeyDescComparator(LinkedHashMap labels) {
    this.labels = labels;
  }

  @Override
  public final int compare(Object a, Object b) {
    return u13df.Ҡ(AppFragment.getFirstInstallTime((ApplicationInfo) b, this.labels),
            AppFragment.getFirstInstallTime((ApplicationInfo) a, this.labels));
  }
}
