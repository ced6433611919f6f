/*
 * Ties a Disposable to a lifecycle: onDestroy disposes it with a null argument. start passes this
 * object to the stored lifecycle's Ѓ and stop passes it to Э, so the caller controls when it is
 * registered there.
 */
package app.request;

import androidx.lifecycle.u101e_2;
import androidx.lifecycle.u3b4c_2;

import app.jobs.Disposable;

public final class RequestDisposer implements RequestLifecycle {
    public final Disposable disposable;
    public final u101e_2 lifecycle;

    public RequestDisposer(u101e_2 lifecycle, Disposable disposable) {
        this.lifecycle = lifecycle;
        this.disposable = disposable;
    }

    @Override
    public final void onDestroy(u3b4c_2 owner) {
        this.disposable.dispose(null);
    }

    @Override
    public final void start() {
        this.lifecycle.Ѓ(this);
    }

    @Override
    public final void stop() {
        this.lifecycle.Э(this);
    }
}
