package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

import app.daldator.AppUtils;

public final class ComponentTypeComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    ApplicationInfo info = (ApplicationInfo) a;
    return u13df.Ҡ(AppUtils.isUserApp(info), AppUtils.isUserApp((ApplicationInfo) b));
  }
}
