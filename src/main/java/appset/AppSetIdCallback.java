/*
 * Concrete callback that ties a TaskCompletion to incoming binder results.
 */
package appset;

import tasks.TaskCompletion;

public final class AppSetIdCallback extends AbstractAppSetCallback {
    public final TaskCompletion callback;

    public AppSetIdCallback(TaskCompletion completion) {
        super();
        this.callback = completion;
        // Registers the descriptor that AppSetCallbackStub checks incoming parcels against.
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
