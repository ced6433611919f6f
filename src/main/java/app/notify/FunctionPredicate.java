/*
 * Predicate that casts its Callback to u3d06_2, applies it to the tested object and unboxes the
 * Boolean result; both kind branches do exactly the same.
 */
package app.notify;

import functions.Callback;

import io.ktor.client.engine.cio.u3d06_2;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final int kind;
    public final Callback function;

    public FunctionPredicate(int i, Callback callback) {
        this.kind = i;
        this.function = callback;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // A null or non-Boolean result throws when cast or unboxed.
                return ((Boolean) ((u3d06_2) this.function).䊬(obj)).booleanValue();
            default:
                return ((Boolean) ((u3d06_2) this.function).䊬(obj)).booleanValue();
        }
    }
}
