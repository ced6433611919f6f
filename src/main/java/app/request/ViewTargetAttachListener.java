/*
 * Per-view listener that holds the current ViewTargetRequestDisposable and the result job and
 * request last recorded for the view. On attach it sets isAttached and calls onStart on the
 * disposable's target with its request. On detach it disposes the disposable's deferred work and
 * passes its ucb2_2 view target, if any, and the disposable to the lifecycle owner's Э.
 * ViewTargetRequestDisposable and ViewTargetDisposeCoroutine write its public fields.
 */
package app.request;

import android.view.View;

import androidx.lifecycle.u101e_2;
import androidx.lifecycle.ucb2_2;

import com.google.android.gms.internal.ads.u3ce3;

import app.jobs.RequestResult;
import app.target.ViewTarget;

/**
 * Restarts the bound request when the view is attached and disposes it when the view is detached.
 */
public final class ViewTargetAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Set by ViewTargetRequestDisposable.start and onViewAttachCheck and reset to null by
     * ViewTargetDisposeCoroutine; null means there is nothing to restart or tear down.
     */
    public ViewTargetRequestDisposable disposable;
    public boolean isAttached;
    public u3ce3 request;
    /**
     * Holds the value returned when onDestroy hands off its dispose coroutine, and a later
     * onDestroy cancels it before replacing it.
     */
    public RequestResult result;
    public final View view;

    public ViewTargetAttachListener(View view) {
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        ViewTargetRequestDisposable disposable = this.disposable;
        if (disposable == null) {
            // With no binding, attaching leaves isAttached unchanged.
            return;
        }
        this.isAttached = true;
        disposable.target.onStart(disposable.request);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        ViewTargetRequestDisposable disposable = this.disposable;
        // The disposable field is not cleared here, so a later attach can still call onStart for
        // the same binding.
        if (disposable != null) {
            u101e_2 lifecycleOwner = disposable.lifecycleOwner;
            disposable.deferred.dispose(null);
            ViewTarget viewTarget = disposable.viewTarget;
            if (viewTarget instanceof ucb2_2) {
                lifecycleOwner.Э((ucb2_2) viewTarget);
            }
            lifecycleOwner.Э(disposable);
        }
    }
}
