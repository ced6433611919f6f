package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

/**
 * Passes targetSdkVersion with b before a. Both arguments must be ApplicationInfo.
 */
public final class TargetSdkComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return u13df.Ҡ(((ApplicationInfo) b).targetSdkVersion,
            ((ApplicationInfo) a).targetSdkVersion);
  }
}
