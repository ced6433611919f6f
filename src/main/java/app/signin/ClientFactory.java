package app.signin;

import android.content.Context;
import android.os.Looper;

/**
 * Builder hook for creating a service client. It casts the API options to StubOptions and builds
 * no client itself.
 */
public final class ClientFactory extends apiclient.ApiSpec.ClientBuilder {
    @Override
    public final apiclient.ApiSpec.ServiceClient createClient(Context context, Looper looper, clientinternal.ClientConfig clientConfig, Object apiOptions, apiclient.ApiConnection.Callbacks callbacks, apiclient.ApiConnection.FailureListener failureListener) {
        // Options of any other type cause a ClassCastException here.
        StubOptions stubOptions = (StubOptions) apiOptions;
        throw null;
    }
}
