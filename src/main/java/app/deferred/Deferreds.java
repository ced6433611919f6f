/*
 * Converts a PendingValue into a FutureAdapter.AdaptedFuture by wrapping it in DeferredListenable
 * and passing that to FutureAdapter.adapt.
 */
package app.deferred;

import async.PendingValue;

import future.FutureAdapter;

public final class Deferreds {
    public static FutureAdapter.AdaptedFuture wrap(PendingValue deferred) {
        return FutureAdapter.adapt(new DeferredListenable(deferred));
    }
}
