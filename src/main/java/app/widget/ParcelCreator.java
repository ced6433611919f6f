/*
 * Rebuilds a ParcelableFlag from a parcel, reading field 1 as its boolean and skipping every other
 * field.
 */
package app.widget;

import app.parcels.ParcelReader;

public final class ParcelCreator implements android.os.Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel parcel) {
        // Used as the end position: fields are read while dataPosition is below it, then it goes
        // to checkEnd.
        int readSafeObjectLength = ParcelReader.readHeader(parcel);
        boolean containsButtonAction = false;
        while (parcel.dataPosition() < readSafeObjectLength) {
            int readSmallInt2 = parcel.readInt();
            char cachedConfigDataLength = (char) readSmallInt2;
            // The field id is the header's low 16 bits; if no field 1 arrives, the flag stays
            // false.
            if (cachedConfigDataLength != 1) {
                ParcelReader.skipField(parcel, readSmallInt2);
            } else {
                containsButtonAction = ParcelReader.readBoolean(parcel, readSmallInt2);
            }
        }
        ParcelReader.checkEnd(parcel, readSafeObjectLength);
        return new ParcelableFlag(containsButtonAction);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableFlag[size];
    }
}
