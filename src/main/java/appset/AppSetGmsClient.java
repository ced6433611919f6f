/*
 * Bound service client settings for the app-set service: minimum version, binder interface
 * descriptor, start action, required features and binder wrapping.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.codec2.AppSetIdConstants;

import availability.ApiFeature;

import serviceapi.ApiConnection;

import serviceclient.BoundServiceClient;
import serviceclient.ServiceClientSettings;

public final class AppSetGmsClient extends BoundServiceClient {
    public AppSetGmsClient(Context context, Looper looper, int flags, ServiceClientSettings options, ApiConnection.ConnectedCallback callbacks, ApiConnection.FailedCallback failedListener) {
        super(context, looper, flags, options, callbacks, failedListener);
    }

    @Override
    public final int minimumServiceVersion() {
        return 212800000;
    }

    @Override
    public final String interfaceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String startAction() {
        // Action string used to locate and bind the service.
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final IInterface wrapBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        String desc = "com.google.android.gms.appset.internal.IAppSetService";
        // queryLocalInterface returns a local object only when this descriptor was attached in the
        // same process; otherwise the remote binder gets wrapped in a new proxy.
        IInterface iface = binder.queryLocalInterface(desc);
        if (iface instanceof AppSetServiceProxy) {
            return (AppSetServiceProxy) iface;
        }
        return new AppSetServiceProxy(binder);
    }

    @Override
    public final ApiFeature[] requiredFeatures() {
        return AppSetIdConstants.ALL_IDS;
    }

    @Override
    public final boolean isBindable() {
        return true;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
