/*
 * Client-side wrapper that sends a parcel to a binder under a transaction code.
 */
package app.util7;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void transact(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                // Throws if the remote side wrote an exception into the reply; finally recycles
                // both parcels, so callers must not reuse data.
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    /**
     * The generic cast lets checked exceptions leave transact without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
