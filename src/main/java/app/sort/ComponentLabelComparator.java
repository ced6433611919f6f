package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

import app.daldator.AppUtils;

/**
 * Passes AppUtils.isDisabledApp results with a before b. Both arguments must be ApplicationInfo.
 */
public final class ComponentLabelComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    ApplicationInfo info = (ApplicationInfo) a;
    return u13df.Ҡ(AppUtils.isDisabledApp(info), AppUtils.isDisabledApp((ApplicationInfo) b));
  }
}
