/*
 * Decides whether a fetch goes to the backend. After a successful prior task, it may answer at
 * once based on the stored last fetch time. Otherwise, if the stored backoff end is still ahead,
 * it fails with a throttling message. If not, it requests the installation ID and token together
 * and passes them to FetchAfterInstallCallable. Either outcome is finished by ResultCallback with
 * the same timestamp.
 */
package fetch;

import android.text.format.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.billing.ResultCallback;
import config.FetchThrottledException;
import installations.InstallationsApi;
import tasks.TaskChain;
import tasks.TaskContinuation;
import tasks.TaskImpl;
import tasks.TaskUtils;

public final class ThrottledFetchCallable implements TaskContinuation {

    public final com.google.firebase.remoteconfig.internal.u42d_2 remoteConfig;
    public final HashMap customHeaders;

    public ThrottledFetchCallable(com.google.firebase.remoteconfig.internal.u42d_2 remoteConfig, HashMap customHeaders) {
        this.remoteConfig = remoteConfig;
        this.customHeaders = customHeaders;
    }

    @Override
    public final Object then(TaskChain fetchTask) {
        com.google.firebase.remoteconfig.internal.u42d_2 remoteConfig = this.remoteConfig;
        Executor executor = remoteConfig.Э;
        InstallationsApi installations = remoteConfig.Ѓ;
        com.google.firebase.remoteconfig.internal.u1662_2 metadataManager = remoteConfig.ᒄ;
        long currentTimeMs = System.currentTimeMillis();
        Date currentTime = new Date(currentTimeMs);
        Date throttleEndDate = null;

        if (fetchTask.isSuccessful()) {
            // A missing value reads as -1; a time equal to the sentinel u1662_2.ᙢ counts as no
            // prior fetch.
            long lastFetchTimeMillis = metadataManager.Ѓ.getLong("last_fetch_time_in_millis", -1L);
            Date lastFetchTime = new Date(lastFetchTimeMillis);

            boolean cacheStillValid;
            if (lastFetchTime.equals(com.google.firebase.remoteconfig.internal.u1662_2.ᙢ)) {
                cacheStillValid = false;
            } else {
                // Adding zero seconds means the cache counts as valid only while the current time
                // is before the last fetch time. With a last fetch at 1000 and now at 1500, the
                // expiry is 1000, so a fetch proceeds.
                long cacheExpiryTime = TimeUnit.SECONDS.toMillis(0L) + lastFetchTime.getTime();
                cacheStillValid = currentTime.before(new Date(cacheExpiryTime));
            }

            if (cacheStillValid) {
                // Last fetch is recent enough: answer without contacting the backend
                return TaskUtils.forResult(
                        new com.google.firebase.remoteconfig.internal.u42d_2.u403_2(2, null, null)
                );
            }
        }

        // Also reached directly when fetchTask failed, which skips the cache check.
        Date backoffEndDate = metadataManager.Ѓ().Ҡ;

        // Determine if fetch should be throttled based on metadata
        if (currentTime.before(backoffEndDate)) {
            throttleEndDate = backoffEndDate;
        }

        TaskChain fetchResultTask;
        if (throttleEndDate != null) {
            // The wait is shown in whole seconds: 90500 ms becomes 90 s, which formatElapsedTime
            // renders as 01:30.
            long waitTimeMs = throttleEndDate.getTime() - currentTime.getTime();
            String message = "Fetch is throttled. Please wait before calling fetch again: " +
                    DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(waitTimeMs));

            throttleEndDate.getTime();
            fetchResultTask = TaskUtils.forException(new FetchThrottledException(message));
        } else {
            // Proceed with installation ID and auth token fetch
            TaskImpl installationId = installations.getId();
            TaskImpl installationToken = installations.getToken();

            // Both tasks must finish, successfully or not, before FetchAfterInstallCallable runs
            // and checks each one.
            TaskChain installationTasks = TaskUtils.whenAllComplete(installationId, installationToken);
            HashMap customHeaders = this.customHeaders;
            fetchResultTask = installationTasks
                    .continueWithTask(executor,
                            new FetchAfterInstallCallable(
                                    remoteConfig,
                                    installationId,
                                    installationToken,
                                    currentTime,
                                    customHeaders
                            ));
        }

        // Final task to process fetch result
        return fetchResultTask.continueWithTask(executor,
                new ResultCallback(remoteConfig, currentTime));
    }
}
