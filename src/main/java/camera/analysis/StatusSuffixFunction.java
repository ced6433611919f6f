/*
 * Resolver that stores the completer it receives in the shared AtomicReference, so the holder can
 * settle the future later. It returns the tag plus "-status" as the attach result, so tag "x"
 * gives "x-status".
 */
package camera.analysis;

import futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class StatusSuffixFunction implements CallbackToFutureAdapter.Resolver {
    public final AtomicReference completerRef;
    public final String tag;

    public StatusSuffixFunction(AtomicReference atomicReference, String str) {
        this.completerRef = atomicReference;
        this.tag = str;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.completerRef.set(completer);
        return this.tag + "-status";
    }
}
