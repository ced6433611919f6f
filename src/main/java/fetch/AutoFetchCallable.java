/*
 * Works out, once a fetch task and an activated-config task have finished, which config keys
 * changed, and tells the registered listeners. If either task failed, the result is a failed task.
 * A fetched config that is not new enough goes back to the listener set along with the retry
 * count. Otherwise each active key is compared with the fetched data across values, per-key JSON
 * entries and metadata. Keys that exist only in the fetched copy are added. A non-empty set
 * becomes a ConfigUpdate that is passed to every listener while the listener set's lock is held.
 */
package fetch;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.ClientException;
import config.ConfigUpdate;
import config.ConfigUpdateListener;
import tasks.TaskChain;
import tasks.TaskContinuation;
import tasks.TaskUtils;

public final class AutoFetchCallable implements TaskContinuation {
    public final com.google.firebase.remoteconfig.internal.u403_2 listenerSet;
    public final TaskChain fetchTask;
    public final TaskChain activateTask;
    public final long updateStartTimeMillis;
    public final int retryAttempts;

    public AutoFetchCallable(com.google.firebase.remoteconfig.internal.u403_2 listenerSet,
                             TaskChain fetchTask,
                             TaskChain activateTask,
                             long updateStartTimeMillis,
                             int retryAttempts) {
        this.listenerSet = listenerSet;
        this.fetchTask = fetchTask;
        this.activateTask = activateTask;
        this.updateStartTimeMillis = updateStartTimeMillis;
        this.retryAttempts = retryAttempts;
    }

    @Override
    public final Object then(TaskChain registrationTask) throws JSONException {
        com.google.firebase.remoteconfig.internal.u403_2 listenerSet = this.listenerSet;
        TaskChain fetchTask = this.fetchTask;
        TaskChain activateTask = this.activateTask;
        long updateStartTimeMillis = this.updateStartTimeMillis;
        int retryAttempts = this.retryAttempts;

        // Early failure checks
        if (!fetchTask.isSuccessful()) {
            // The fetch task is checked first, so when both tasks fail, the fetch failure is the
            // one reported.
            return TaskUtils.forException(new ClientException("Failed to auto-fetch config update.", fetchTask.getException()));
        }
        if (!activateTask.isSuccessful()) {
            return TaskUtils.forException(new ClientException("Failed to get activated config for auto-fetch", activateTask.getException()));
        }

        com.google.firebase.remoteconfig.internal.u42d_2.u403_2 fetchResult = (com.google.firebase.remoteconfig.internal.u42d_2.u403_2) fetchTask.getResult();
        com.google.firebase.remoteconfig.internal.u4a0_2 activeConfig = (com.google.firebase.remoteconfig.internal.u4a0_2) activateTask.getResult();

        final com.google.firebase.remoteconfig.internal.u4a0_2 newConfig = fetchResult.Ҡ;
        // With a fetched config, it is new when its 䊬 value reaches the start time: 1500 against a
        // start of 1000 is new, 900 is not. Without a fetched config, only a status Ѓ of 1 counts
        // as new.
        boolean hasNewConfig = (newConfig != null)
                ? (newConfig.䊬 >= updateStartTimeMillis)
                : (fetchResult.Ѓ == 1);

        // Fetched config is not recent enough – try again later
        if (!hasNewConfig) {
            // Passes the retry count and start time to the listener set's Ѓ method; no listener is
            // called on this pass.
            listenerSet.Ѓ(retryAttempts, updateStartTimeMillis);
            return TaskUtils.forResult(null);
        }

        // No new config data – nothing to notify listeners about
        if (fetchResult.Ҡ == null) {
            // Reached when the status alone marked the result as new but no config came with it.
            return TaskUtils.forResult(null);
        }

        // If no activated config exists, create an empty one
        if (activeConfig == null) {
            com.google.firebase.remoteconfig.internal.u4a0_2.u403_2 defaultConfig =
                    com.google.firebase.remoteconfig.internal.u4a0_2.Э();
            // Builds an instance from the six fields of the builder that Э() returns, so the
            // comparisons below never work on a null active config.
            activeConfig = new com.google.firebase.remoteconfig.internal.u4a0_2(
                    defaultConfig.Ѓ,
                    defaultConfig.Ҡ,
                    defaultConfig.Э,
                    defaultConfig.䊬,
                    defaultConfig.ᙢ,
                    defaultConfig.㨆
            );
        }

        com.google.firebase.remoteconfig.internal.u4a0_2 updatedConfig = fetchResult.Ҡ;

        // Extract underlying JSON field references
        var activeA = activeConfig.Э;
        var newA = updatedConfig.Ѓ;
        var newB = updatedConfig.Ҡ;
        var newC = updatedConfig.Э;

        // Round-tripping newA through its string gives an independent JSONObject, so removing keys
        // from this copy leaves the fetched config intact.
        var updatedKeysCopy = com.google.firebase.remoteconfig.internal.u4a0_2.Ѓ(
                        new JSONObject(newA.toString()))
                .Ҡ;

        // Metadata maps
        HashMap activeMetadata = activeConfig.Ҡ();
        HashMap fetchedMetadata = updatedConfig.Ҡ();

        HashSet changedKeys = new HashSet();

        var activeB = activeConfig.Ҡ;

        // Compare active and fetched configs for updated/deleted keys
        Iterator<String> keys = activeB.keys();
        // The checks run in order, and the first one that matches marks the key as changed.
        // Example: active keys a and b, copy keys a and c, with b absent from newB and a matching
        // on every check. Then a is removed from the copy, and the final set is b and c.
        while (keys.hasNext()) {
            String key = keys.next();

            if (!newB.has(key)) {
                changedKeys.add(key);
            } else if (!activeB.get(key).equals(newB.get(key))) {
                changedKeys.add(key);
            } else if ((activeA.has(key) && !newC.has(key)) ||
                    (!activeA.has(key) && newC.has(key))) {
                changedKeys.add(key);
            } else if (activeA.has(key) && newC.has(key) &&
                    !activeA.getJSONObject(key).toString()
                            .equals(newC.getJSONObject(key).toString())) {
                changedKeys.add(key);
            } else if (activeMetadata.containsKey(key) != fetchedMetadata.containsKey(key)) {
                changedKeys.add(key);
            } else if (activeMetadata.containsKey(key) && fetchedMetadata.containsKey(key) &&
                    !((Map) activeMetadata.get(key)).equals(fetchedMetadata.get(key))) {
                changedKeys.add(key);
            } else {
                updatedKeysCopy.remove(key);
            }
        }

        // Add keys from updated config copy
        keys = updatedKeysCopy.keys();
        // Keys left in the copy join the set; the HashSet drops any key already present.
        while (keys.hasNext()) {
            changedKeys.add(keys.next());
        }

        // Nothing changed
        if (changedKeys.isEmpty()) {
            return TaskUtils.forResult(null);
        }

        // Build the update and hand it to each registered listener
        ConfigUpdate update = new ConfigUpdate(changedKeys);
        // Iterating under the listener set's monitor stops other code that synchronizes on it from
        // changing the collection mid-loop. Listeners run on this thread while the lock is held.
        synchronized (listenerSet) {
            Iterator listeners = listenerSet.Ѓ.iterator();
            while (listeners.hasNext()) {
                ((ConfigUpdateListener) listeners.next()).onUpdate(update);
            }
        }

        return TaskUtils.forResult(null);
    }
}
