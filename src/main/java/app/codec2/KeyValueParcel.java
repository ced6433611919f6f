/*
 * Parcelable holding a string key and a string value. It writes them as fields 1 and 2 so that
 * KeyValueParcelCreator can match them back by number.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.u4093_2;

import parcels.BaseParcelable;

public final class KeyValueParcel extends BaseParcelable {
  /**
   * Android finds this public static CREATOR field by reflection to rebuild instances.
   */
  public static final Parcelable.Creator<KeyValueParcel> CREATOR = new KeyValueParcelCreator();
  public final String key;
  public final String value;

	public KeyValueParcel(String keyValue, String keyValue2) {
		key = keyValue;
		value = keyValue2;
	}

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int i2 = u4093_2.Ѱ(parcel, 20293);
    u4093_2.䌓(parcel, 1, key);
    u4093_2.䌓(parcel, 2, value);
    u4093_2.ത(parcel, i2);
  }
}
