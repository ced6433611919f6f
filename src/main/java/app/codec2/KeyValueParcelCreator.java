/*
 * Rebuilds a KeyValueParcel field by field, up to the end position taken from the header. The char
 * cast keeps the low 16 bits of each field's header int as its number. Field 1 fills key, field 2
 * fills value, and any other number goes to ParcelReader.skipField.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

/** Android Parcelable {@link Parcelable.Creator} for {@link KeyValueParcel}. */
public final class KeyValueParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    // Either string stays null when its field is absent. If a number repeats, the last value read
    // wins.
    String str = null;
    String str2 = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      char c = (char) readInt;
      if (c == 1) {
        str = ParcelReader.readString(parcel, readInt);
      } else if (c != 2) {
        ParcelReader.skipField(parcel, readInt);
      } else {
        str2 = ParcelReader.readString(parcel, readInt);
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new KeyValueParcel(str, str2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new KeyValueParcel[i];
  }
}
