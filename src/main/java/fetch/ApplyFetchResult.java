/*
 * Completes a task chain with the fetch result captured at construction, so a chain that ends in a
 * cached config finishes with the fetch result instead of that config.
 */
package fetch;

import tasks.TaskChain;
import tasks.TaskUtils;
import tasks.Transformer;

public final class ApplyFetchResult implements Transformer {

    public final Object value;

    public ApplyFetchResult(Object value) {
        this.value = value;
    }

    @Override
    public TaskChain then(Object result) {
        com.google.firebase.remoteconfig.internal.u42d_2.u403_2 fetchResult = (com.google.firebase.remoteconfig.internal.u42d_2.u403_2) this.value;
        com.google.firebase.remoteconfig.internal.u4a0_2 fetchedConfig = (com.google.firebase.remoteconfig.internal.u4a0_2) result;
        return TaskUtils.forResult(fetchResult);
    }
}
