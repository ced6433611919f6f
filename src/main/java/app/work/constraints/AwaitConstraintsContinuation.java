/*
 * Resumption state for the suspending ConnectionListener.awaitConstraintsNotMet. The label and
 * result fields carry its progress across a suspension. invokeSuspend stores the resumed value and
 * re-enters that function with this object as its continuation.
 */
package app.work.constraints;

import app.continuation.ContinuationImpl;
import app.continuation.DebugMetadata;
import app.coroutines.Continuation;

@DebugMetadata(
        c = "androidx.work.impl.workers.ConstraintTrackingWorkerKt",
        f = "ConstraintTrackingWorker.kt",
        l = {160},
        m = "awaitConstraintsNotMet"
)
public final class AwaitConstraintsContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public AwaitConstraintsContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so the re-entered function sees a resumption, not a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return ConnectionListener.awaitConstraintsNotMet(null, null, this);
    }
}
