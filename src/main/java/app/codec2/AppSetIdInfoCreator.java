/*
 * Rebuilds an AppSetIdInfo by reading fields up to the end position taken from the header. The low
 * 16 bits of each field's header int, kept by the char cast, give its number. Field 1 fills key,
 * field 2 fills scope, and any other field is skipped.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    // When a field is missing, key stays null and scope stays 0.
    String str = null;
    int i = 0;
    while (parcel.dataPosition() < end) {
      int i2 = parcel.readInt();
      char c = (char) i2;
      if (c == 1) {
        str = ParcelReader.readString(parcel, i2);
      } else if (c != 2) {
        ParcelReader.skipField(parcel, i2);
      } else {
        i = ParcelReader.readInt(parcel, i2);
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new AppSetIdInfo(str, i);
  }

  @Override
  public final Object[] newArray(int i) {
    return new AppSetIdInfo[i];
  }
}
