/*
 * Parcelable pair of a string key and an int scope. writeToParcel writes key under field number 1
 * and scope, through parcel.writeInt, under field number 2 inside a header block.
 * AppSetIdInfoCreator reads those same numbers back.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.u4093_2;

import parcels.BaseParcelable;

public final class AppSetIdInfo extends BaseParcelable {
  /**
   * Android finds this public static CREATOR field by reflection to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator<AppSetIdInfo> CREATOR = new AppSetIdInfoCreator();

  public final String key;
  public final int scope;

  public AppSetIdInfo(String str, int i) {
    key = str;
    scope = i;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int i2 = u4093_2.Ѱ(parcel, 20293);
    u4093_2.䌓(parcel, 1, key);
    u4093_2.Ꭾ(parcel, 2, 4);
    parcel.writeInt(scope);
    u4093_2.ത(parcel, i2);
  }
}
