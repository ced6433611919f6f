/*
 * Client-side Binder proxy that forwards onInvalidation calls to the object in remote. It writes
 * the interface token and table names into a pooled Parcel, sends transaction code 1 with flag 1
 * (IBinder.FLAG_ONEWAY, so no reply Parcel is passed), and recycles the Parcel afterward.
 */
package app.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements InvalidationCallback {

    @Override public final IBinder
    asBinder() {
        return remote;
    }

    @Override public final void
    onInvalidation(String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(InvalidationCallback.DESCRIPTOR);
            data.writeStringArray(tables);
            remote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    /**
     * Must be assigned before either method is called; asBinder returns it unchanged.
     */
    public IBinder remote;
}
