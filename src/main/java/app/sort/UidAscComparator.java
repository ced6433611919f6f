package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

/**
 * Passes uid with a before b. UidDescComparator passes the same values in reverse.
 */
public final class UidAscComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return u13df.Ҡ(((ApplicationInfo) a).uid, ((ApplicationInfo) b).uid);
  }
}
