/*
 * A Callback that stores one int in a fixed Bundle under a fixed key each time it is applied.
 */
package app.bundle;

import android.os.Bundle;

import functions.Callback;

public final class IntBundleSetter implements Callback {
    public final Bundle bundle;
    public final String key;

    public IntBundleSetter(Bundle bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public final Object apply(Object arg) {
        // Unboxing means a null or non-Integer arg throws, so a Long is rejected. Otherwise the
        // method always returns true.
        int opt = (int) arg;
        bundle.putInt(key, opt);
        return true;
    }
}
