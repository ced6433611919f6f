/*
 * Rebuilds an AppEventListenerParcel from a parcel by reading tagged fields up to an end offset
 * and passing them to its constructor.
 */
package app.widget;

import app.parcels.ParcelReader;

public final class ListenerParcelCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        // The result bounds the loop as an end position and is passed to checkEnd after the loop.
        int readSafeObjectLength = ParcelReader.readHeader(parcel);
        android.os.IBinder callbackObject = null;

        boolean containsButtonAction = false;
        android.os.IBinder extraBinder = null;
        while (parcel.dataPosition() < readSafeObjectLength) {
            int header = parcel.readInt();
            // The low 16 bits of each header pick the field: 1 is the flag, 2 the listener binder,
            // 3 the extra binder. Unknown ids are skipped, and absent fields stay false or null.
            char cachedConfigDataLength = (char) header;
            switch (cachedConfigDataLength) {
                case 1:
                    containsButtonAction = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    callbackObject = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    extraBinder = ParcelReader.readBinder(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, readSafeObjectLength);
        // The listener binder goes first so the constructor can turn it into an AppEventListener.
        return new AppEventListenerParcel(containsButtonAction, callbackObject, extraBinder);
    }


    @Override
    public final Object[] newArray(int size) {
        return new app.widget.AppEventListenerParcel[size];
    }
}
