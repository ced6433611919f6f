/*
 * Coroutine body that ViewTargetRequestDisposable.onDestroy creates to tear down whatever binding
 * a view's listener holds. It disposes the bound disposable's deferred work and passes its view
 * target, when that is a ucb2_2, and then the disposable itself, to the lifecycle owner's Э. It
 * then clears the listener's disposable field. The body has no suspension point, so a single
 * invokeSuspend call runs it to the end. create and invoke follow the usual pattern: build a fresh
 * instance for the continuation, then run it.
 */
package app.request;

import androidx.lifecycle.u101e_2;
import androidx.lifecycle.ucb2_2;

import kotlin.Unit;

import app.coroutines.Continuation;
import app.intrinsics.CoroutineSingletons;
import app.jobs.CoroutineScope;
import app.lazy.ResultKt;
import app.suspend.CoroutineMetadata;
import app.suspend.SuspendBlock;
import app.target.ViewTarget;

@CoroutineMetadata(c = "coil.request.ViewTargetRequestManager$dispose$1", f = "ViewTargetRequestManager.kt", l = {}, m = "invokeSuspend")
public final class ViewTargetDisposeCoroutine extends SuspendBlock implements Functions.Function2 {
    public final ViewTargetAttachListener listener;

    public ViewTargetDisposeCoroutine(ViewTargetAttachListener listener, Continuation<? super ViewTargetDisposeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.listener = listener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Only the listener is carried over into the new instance, and the obj argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new ViewTargetDisposeCoroutine(this.listener, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for the given continuation and runs it at once with Unit as the
        // resumed value.
        return ((ViewTargetDisposeCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is thrown here, before any teardown happens.
        ResultKt.throwOnFailure(obj);
        ViewTargetAttachListener listener = this.listener;
        ViewTargetRequestDisposable request = listener.disposable;
        if (request != null) {
            u101e_2 lifecycleOwner = request.lifecycleOwner;
            request.deferred.dispose(null);
            ViewTarget viewTarget = request.viewTarget;
            if (viewTarget instanceof ucb2_2) {
                lifecycleOwner.Э((ucb2_2) viewTarget);
            }
            lifecycleOwner.Э(request);
        }
        // The field is cleared even when nothing was bound, so a later attach of the view finds
        // null and returns without calling onStart.
        listener.disposable = null;
        return Unit.INSTANCE;
    }
}
