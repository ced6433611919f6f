/*
 * Factory that the API descriptor uses to create AppSetGmsClient instances for a looper and its
 * connection callbacks.
 */
package appset;

import android.content.Context;
import android.os.Looper;

import app.remote.api.CallbackBridge;

import serviceapi.ApiDescriptor;

import serviceclient.ServiceClientSettings;

public final class AppSetClientBuilder extends ApiDescriptor.ClientFactory<AppSetGmsClient, ApiDescriptor.Options.Empty> {
    @Override
    public final ApiDescriptor.ClientHandle createClient(Context context, Looper looper, ServiceClientSettings settings, Object obj, CallbackBridge connectedCallback, CallbackBridge failedCallback) {
        // The options object is cast to the empty options type; no settings are read from it.
        ApiDescriptor.Options.Empty emptyOptions = (ApiDescriptor.Options.Empty) obj;
        return new AppSetGmsClient(context, looper, 300, settings, connectedCallback, failedCallback);
    }
}
