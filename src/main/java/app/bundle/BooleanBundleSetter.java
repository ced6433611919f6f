/*
 * A Callback that stores one boolean in a fixed Bundle under a fixed key each time it is applied.
 */
package app.bundle;

import android.os.Bundle;

import functions.Callback;

public final class BooleanBundleSetter implements Callback {
    public final Bundle bundle;
    public final String key;

    public BooleanBundleSetter(Bundle bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public final Object apply(Object arg) {
        // Unboxing means a null or non-Boolean arg throws here before the bundle changes.
        // Otherwise the method always returns true.
        boolean opt = (boolean) arg;
        bundle.putBoolean(key, opt);
        return true;
    }
}
