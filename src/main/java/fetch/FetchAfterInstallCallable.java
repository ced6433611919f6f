/*
 * Runs once the installation ID and auth token tasks have finished. If either failed, the result
 * is a failed task; otherwise both values go, with the fetch time and custom headers, to
 * remoteConfig.Ѓ. A non-zero status Ѓ is returned as it is. A zero status starts a chain that
 * stores the fetched config through the ConfigCache and then ends with the original fetch result.
 */
package fetch;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import cache.CacheUpdateTransformer;
import config.ClientException;
import config.ConfigException;
import installations.InstallationToken;
import tasks.TaskChain;
import tasks.TaskContinuation;
import tasks.TaskUtils;

public final class FetchAfterInstallCallable implements TaskContinuation {

    public final com.google.firebase.remoteconfig.internal.u42d_2 remoteConfig;
    public final TaskChain installationId;
    public final TaskChain installationToken;
    public final Date fetchTime;
    public final HashMap customHeaders;

    public FetchAfterInstallCallable(com.google.firebase.remoteconfig.internal.u42d_2 remoteConfig,
                                     TaskChain installationId,
                                     TaskChain installationToken,
                                     Date fetchTime,
                                     HashMap customHeaders) {
        this.remoteConfig = remoteConfig;
        this.installationId = installationId;
        this.installationToken = installationToken;
        this.fetchTime = fetchTime;
        this.customHeaders = customHeaders;
    }

    @Override
    public final Object then(TaskChain task) {
        com.google.firebase.remoteconfig.internal.u42d_2 remoteConfig = this.remoteConfig;
        TaskChain installationId = this.installationId;
        TaskChain installationToken = this.installationToken;
        Date fetchTime = this.fetchTime;
        HashMap customHeaders = this.customHeaders;

        // The incoming task only signals completion; success is read from the two captured tasks,
        // with the ID checked first.
        if (!installationId.isSuccessful()) {
            return TaskUtils.forException(new ClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationId.getException()));
        }

        if (!installationToken.isSuccessful()) {
            return TaskUtils.forException(new ClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationToken.getException()));
        }

        String installationIdStr = (String) installationId.getResult();
        String authToken = ((InstallationToken) installationToken.getResult()).getToken();

        try {
            com.google.firebase.remoteconfig.internal.u42d_2.u403_2 fetchResult =
                    remoteConfig.Ѓ(installationIdStr, authToken, fetchTime, customHeaders);

            if (fetchResult.Ѓ != 0) {
                return TaskUtils.forResult(fetchResult);
            }

            ConfigCache fetchHandler = remoteConfig.ᙢ;
            com.google.firebase.remoteconfig.internal.u4a0_2 dataSnapshot = fetchResult.Ҡ;

            Executor executor = fetchHandler.executor;

            // The cache put and cache update run on the cache's executor, each attached with
            // onSuccessTask after the step before it. ApplyFetchResult then runs on remoteConfig.Э
            // and yields fetchResult.
            return TaskUtils.call(executor, new CachePutCallable(fetchHandler, dataSnapshot))
                    .onSuccessTask(executor, new CacheUpdateTransformer(fetchHandler, dataSnapshot))
                    .onSuccessTask(remoteConfig.Э, new ApplyFetchResult(fetchResult));

        } catch (ConfigException e) {
            // A ConfigException from the fetch becomes a failed task instead of escaping from
            // then.
            return TaskUtils.forException(e);
        }
    }
}
