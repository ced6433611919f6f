package app.signin;

import app.remote.api.ApiResult;

/**
 * Service client callback that gets an ApiResult through handleResult and is told of suspension
 * through handleSuspend.
 */
public interface ResultCallback extends apiclient.ApiSpec.ServiceClient {
     void handleResult(ApiResult result);

     void handleSuspend();
}
