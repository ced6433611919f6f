package appset;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds the remote binder for the app-set service and hands it back from asBinder.
 */
public final class AppSetServiceProxy implements IInterface {
    public final IBinder binder;

    public AppSetServiceProxy(IBinder binder) { this.binder = binder; }

    @Override
    public final IBinder asBinder() { return binder; }
}
