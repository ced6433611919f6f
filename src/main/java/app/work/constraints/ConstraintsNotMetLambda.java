/*
 * A two-argument suspend lambda that captures a ConstraintSource and takes a CoroutineScope and a
 * continuation. invoke builds a fresh instance through create and runs its body at once with Unit.
 * The body throws any failure carried in the resumed value, then reads ConnectionListener.tag and
 * the HelperType instance. It converts the source to a string and returns Unit without suspending.
 */
package app.work.constraints;

import java.util.Objects;

import kotlin.Unit;

import app.executor.HelperType;

import app.tracking.ConstraintSource;

import app.lazy.ResultKt;

import app.continuation.DebugMetadata;
import app.continuation.SuspendLambda;

import Functions.Function2;

import app.coroutines.Continuation;

import app.intrinsics.CoroutineSingletons;

import app.scope.CoroutineScope;

@DebugMetadata(c = "androidx.work.impl.workers.ConstraintTrackingWorkerKt$awaitConstraintsNotMet$2", f = "ConstraintTrackingWorker.kt", l = {}, m = "invokeSuspend")
public final class ConstraintsNotMetLambda extends SuspendLambda implements Function2 {
    public final ConstraintSource source;

    public ConstraintsNotMetLambda(ConstraintSource constraintSource, Continuation<? super ConstraintsNotMetLambda> completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) completion);
        this.source = constraintSource;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConstraintsNotMetLambda(this.source, (Continuation<? super ConstraintsNotMetLambda>) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each run's state separate from earlier ones.
        return ((ConstraintsNotMetLambda) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Has to run first so a failed resumption is thrown here rather than treated as a normal
        // value.
        ResultKt.throwOnFailure(obj);
        String tag = ConnectionListener.tag;
        HelperType helper = HelperType.getInstance();
        Objects.toString(this.source);
        helper.getClass();
        return Unit.INSTANCE;
    }
}
