/*
 * Resumption state for the suspending ConstraintTrackingWorker.runWorker. It keeps the worker
 * being run plus label and result fields. invokeSuspend stores the resumed value and re-enters
 * runWorker for that worker with this object as continuation.
 */
package app.work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.continuation.ContinuationImpl;
import app.continuation.DebugMetadata;

@DebugMetadata(c = "androidx.work.impl.workers.ConstraintTrackingWorker", f = "ConstraintTrackingWorker.kt", l = {125}, m = "runWorker")
public final class RunWorkerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConstraintTrackingWorker worker;

    public RunWorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, ContinuationImpl completion) {
        super(completion);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption so runWorker continues instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.runWorker(this.worker, null, null, null, this);
    }
}
