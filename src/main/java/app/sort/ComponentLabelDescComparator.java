package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

import app.daldator.AppUtils;

/**
 * Passes AppUtils.isDisabledApp results with b before a, the reverse of ComponentLabelComparator.
 */
public final class ComponentLabelDescComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    ApplicationInfo info = (ApplicationInfo) b;
    return u13df.Ҡ(AppUtils.isDisabledApp(info), AppUtils.isDisabledApp((ApplicationInfo) a));
  }
}
