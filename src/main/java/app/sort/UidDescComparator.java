package app.sort;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.u13df;

import java.util.Comparator;

/**
 * Passes uid with b before a, the reverse of UidAscComparator.
 */
public final class UidDescComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return u13df.Ҡ(((ApplicationInfo) b).uid,
            ((ApplicationInfo) a).uid);
  }
}
