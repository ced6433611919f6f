package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

import app.daldator.AppUtils;

/**
 * Passes AppUtils.isUserApp results with b before a, the reverse of ComponentTypeComparator.
 */
public final class ComponentTypeDescComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    ApplicationInfo info = (ApplicationInfo) b;
    return u13df.Ҡ(AppUtils.isUserApp(info), AppUtils.isUserApp((ApplicationInfo) a));
  }
}
