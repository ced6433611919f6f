/*
 * Binds one request runner and request to a view target and a lifecycle, and manages replacing and
 * tearing down that binding through the view's ViewTargetAttachListener from
 * RequestTracker.getOrCreate. start passes this object, and the target when it is a ucb2_2, to the
 * lifecycle, tears down the view's previous binding, then installs itself. onViewAttachCheck does
 * the same replacement but ends with a CancellationException when the view is not attached to a
 * window. onDestroy cancels the listener's pending result job and hands a new
 * ViewTargetDisposeCoroutine for that listener to u1fe2_2.䊬, storing what comes back.
 */
package app.request;

import androidx.lifecycle.u101e_2;
import androidx.lifecycle.u3b4c_2;
import androidx.lifecycle.ucb2_2;

import com.google.android.gms.internal.measurement.u1fe2_2;

import java.util.concurrent.CancellationException;

import app.dispatch.AsyncDispatchers;
import app.jobs.AppScope;
import app.jobs.Disposable;
import app.jobs.Job;
import app.loader.RequestRunner;
import app.target.ViewTarget;
import app.tracker.RequestTracker;

public final class ViewTargetRequestDisposable implements RequestLifecycle {
    /**
     * Disposed whenever another binding replaces this one on the same view, and by the teardown
     * coroutine.
     */
    public final Disposable deferred;
    /**
     * Receives onStart with request when the view attaches again.
     */
    public final RequestRunner target;
    public final u101e_2 lifecycleOwner;
    public final RequestManager request;
    public final ViewTarget viewTarget;

    public ViewTargetRequestDisposable(RequestRunner target, RequestManager request, ViewTarget viewTarget, u101e_2 lifecycleOwner, Disposable deferred) {
        this.target = target;
        this.request = request;
        this.viewTarget = viewTarget;
        this.lifecycleOwner = lifecycleOwner;
        this.deferred = deferred;
    }

    @Override
    public final void onDestroy(u3b4c_2 owner) {
        ViewTargetAttachListener listener = RequestTracker.getOrCreate(this.viewTarget.getView());
        // Locking the listener keeps the cancel of the old job and the store of the new one
        // together for any other code that locks the same listener.
        synchronized (listener) {
            Job job = listener.result;
            if (job != null) {
                // A still-pending teardown from an earlier onDestroy is cancelled, so only the
                // latest one is kept.
                job.cancel(null);
            }
            listener.result = u1fe2_2.䊬(AppScope.INSTANCE, AsyncDispatchers.DISPATCHER.getContext(), null, new ViewTargetDisposeCoroutine(listener, null), 2);
            // The recorded request is cleared at once, while the disposable field is cleared later
            // by the coroutine.
            listener.request = null;
        }
    }

    @Override
    public final void start() {
        u101e_2 lifecycle = this.lifecycleOwner;
        lifecycle.Ѓ(this);
        ViewTarget target = this.viewTarget;
        if (target instanceof ucb2_2) {
            ucb2_2 observer = (ucb2_2) target;
            lifecycle.Э(observer);
            lifecycle.Ѓ(observer);
        }
        ViewTargetAttachListener listener = RequestTracker.getOrCreate(target.getView());
        ViewTargetRequestDisposable request = listener.disposable;
        // Tears down the view's previous binding with the same steps as
        // ViewTargetDisposeCoroutine, using that binding's own lifecycle owner rather than this
        // one.
        if (request != null) {
            u101e_2 lifecycleOwner = request.lifecycleOwner;
            request.deferred.dispose(null);
            ViewTarget viewTarget = request.viewTarget;
            if (viewTarget instanceof ucb2_2) {
                lifecycleOwner.Э((ucb2_2) viewTarget);
            }
            lifecycleOwner.Э(request);
        }
        // Set after the teardown, so if start runs twice for the same object, it first disposes
        // its own deferred work and then installs itself again.
        listener.disposable = this;
    }

    @Override
    public final void onViewAttachCheck() {
        // An attached view returns with no change; only a detached view has its binding replaced.
        if (!this.viewTarget.getView().isAttachedToWindow()) {
            ViewTargetAttachListener listener = RequestTracker.getOrCreate(this.viewTarget.getView());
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
            // The binding is installed before throwing, so onViewAttachedToWindow can call onStart
            // for it once the view attaches.
            listener.disposable = this;
            throw new CancellationException("'ViewTarget.view' must be attached to a window.");
        }
    }
}
