/*
 * Resumption state for the suspending ConstraintTrackingWorker.setupAndRunConstraintTrackingWork.
 * Besides label and result, it holds slots for a current worker and a work request that must
 * outlive the suspension. invokeSuspend stores the resumed value and calls the function again with
 * the fixed worker and this continuation.
 */
package app.work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.continuation.ContinuationImpl;
import app.continuation.DebugMetadata;

@DebugMetadata(c = "androidx.work.impl.workers.ConstraintTrackingWorker", f = "ConstraintTrackingWorker.kt", l = {97}, m = "setupAndRunConstraintTrackingWork")
public final class SetupContinuation extends ContinuationImpl {
    public int label;
    public ConstraintTrackingWorker currentWorker;
    public Object result;
    public androidx.work.u42d_2 workRequest;
    public final ConstraintTrackingWorker worker;

    public SetupContinuation(ConstraintTrackingWorker constraintTrackingWorker, ContinuationImpl completion) {
        super(completion);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered function that this is a resumption.
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.setupAndRunConstraintTrackingWork(this.worker, this);
    }
}
