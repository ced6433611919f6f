/*
 * Binder receiving side for the app-set ID callback. A remote caller sends a parcel with
 * transaction code 1 holding an optional Status and an optional AppSetIdInfo. onTransact unpacks
 * both and settles the TaskCompletion held by the AppSetIdCallback subclass: it completes it with
 * a TaggedValue or fails it with a status exception. The interface descriptor is the one the
 * subclass registers through attachInterface.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec2.AppSetIdInfo;
import app.codec2.TaggedValue;

import com.google.android.gms.common.api.Status;

import serviceapi.ApiStatusException;
import serviceapi.ResolvableStatusException;

import tasks.TaskCompletion;

public class AppSetCallbackStub extends Binder implements IInterface {
    @Override public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes above 16777215 lie outside the user transaction range, so Binder's own handling
        // takes them; if it declines, the switch below returns false.
        if (code > 16777215) {
            if (super.onTransact(code, in, out, flags)) return true;
        } else {
            // Rejects parcels whose interface token does not match the descriptor that
            // AppSetIdCallback attached.
            in.enforceInterface(getInterfaceDescriptor());
        }
        // The cast assumes every instance is an AbstractAppSetCallback, which holds for the
        // subclasses shown.
        AbstractAppSetCallback self = (AbstractAppSetCallback) this;
        switch (code) {
            case 1: {
                // Reading the field runs AppSetFlags' static initializer.
                int defaultFlags = AppSetFlags.DEFAULT_FLAGS;
                Status status = null;
                // Each optional parcelable is preceded by an int flag: 0 means absent and leaves
                // the value null, and any other value means the object follows.
                int v = in.readInt();
                if (v != 0) {
                    status = (Status) Status.CREATOR.createFromParcel(in);
                }
                AppSetIdInfo info = null;
                int v2 = in.readInt();
                if (v2 != 0) {
                    info = (AppSetIdInfo) AppSetIdInfo.CREATOR.createFromParcel(in);
                }
                AppSetIdCallback self2 = (AppSetIdCallback) self;
                TaggedValue result = null;
                if (info != null) {
                    // The ID's key and scope are copied into the TaggedValue; with no info the
                    // task completes with null.
                    result = new TaggedValue(info.key, info.scope);
                }
                int sc = status.ಲ;
                TaskCompletion callback = self2.callback;
                // A status code of zero or below completes the task; a positive code fails it.
                if (sc <= 0) {
                    callback.complete(result);
                } else {
                    // When status.ヘ is non-null the failure is a ResolvableStatusException,
                    // otherwise a plain ApiStatusException.
                    Exception ex = status.ヘ != null
                            ? new ResolvableStatusException(status)
                            : new ApiStatusException(status);
                    callback.fail(ex);
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override public final IBinder asBinder() { return this; }
}
