/*
 * Adapts a PendingValue to the FutureAdapter.Source contract: subscribing registers a
 * DeferredCompletionHandler on the wrapped value, and that handler carries both the observer and
 * the value. The fixed string returned by subscribe is the only thing handed back to the adapter.
 */
package app.deferred;

import async.PendingValue;

import future.FutureAdapter;

public final class DeferredListenable implements FutureAdapter.Source {
    public final PendingValue delegate;

    public DeferredListenable(PendingValue deferred) {
        this.delegate = deferred;
    }

    @Override
    public final Object subscribe(FutureAdapter.Observer observer) {
        PendingValue deferred = this.delegate;
        // Reads the field once into a local, so the handler and the registration use the same
        // instance.
        deferred.addCompletionHandler(new DeferredCompletionHandler(observer, deferred));
        return "Deferred.asListenableFuture";
    }
}
