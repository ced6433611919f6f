/*
 * Client that fetches the app-set ID through the service API. A static ApiDescriptor ties the name
 * "AppSet.API" to AppSetClientBuilder, which creates the bound service client. getValue first
 * checks service availability, then submits a remote request, or returns an already failed task.
 */
package appset;

import android.content.Context;

import androidx.lifecycle.u13ae_2;

import app.codec2.AppSetIdConstants;
import app.codec2.ResultProvider;
import app.codec2.TaggedValue;

import app.remote.api.RemoteRequest;

import availability.ApiFeature;
import availability.AvailabilityChecker;

import com.google.android.gms.common.api.Status;

import serviceapi.ApiClient;
import serviceapi.ApiDescriptor;
import serviceapi.ApiStatusException;

import tasks.TaskChain;
import tasks.TaskFactory;

public final class AppSetClient extends ApiClient<ApiDescriptor.Options.Empty> implements ResultProvider {
    /**
     * Shared descriptor built once at class load; every AppSetClient passes it to the ApiClient
     * superclass.
     */
    public static final ApiDescriptor<ApiDescriptor.Options.Empty> API;
    public final Context context;
    public final AvailabilityChecker availability;

    static {
        ApiDescriptor.Key clientKey = new ApiDescriptor.Key<>();
        AppSetClientBuilder builder = new AppSetClientBuilder();
        API = new ApiDescriptor<ApiDescriptor.Options.Empty>(
                "AppSet.API", builder, clientKey);
    }

    public AppSetClient(Context context, AvailabilityChecker availability) {
        super(context, API, ApiDescriptor.Options.EMPTY, ApiClient.CallSettings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final TaskChain<TaggedValue> getValue() {
        // 212800000 matches AppSetGmsClient.minimumServiceVersion, so the request is only sent to
        // a service at least that new; a result of 0 means available.
        int result = availability.checkAvailability(context, 212800000);
        if (result == 0) {
            RemoteRequest.Builder builder = new RemoteRequest.Builder<>();
            builder.skipCheck = true;
            builder.requestCode = 0;
            builder.features = new ApiFeature[]{AppSetIdConstants.APP_SET_ID};
            builder.provider = new u13ae_2();
            // skipCheck and requestCode are set twice; the later values, false and 27601, are the
            // ones build() sees.
            builder.skipCheck = false;
            builder.requestCode = 27601;
            RemoteRequest request = builder.build();
            return submit(0, request);
        }
        // When the service is unavailable, no connection is attempted; the caller gets a failed
        // task carrying status code 17.
        Status statusObj = new Status(17, null, null, null);
        return TaskFactory.failedTask(new ApiStatusException(statusObj));
    }
}
