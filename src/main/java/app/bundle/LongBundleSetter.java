/*
 * A Callback that stores one long in a fixed Bundle under a fixed key each time it is applied.
 */
package app.bundle;

import android.os.Bundle;

import functions.Callback;

public final class LongBundleSetter implements Callback {
    public final Bundle bundle;
    public final String key;

    public LongBundleSetter(Bundle bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public final Object apply(Object arg) {
        // Unboxing means a null or non-Long arg throws, so an Integer is rejected. Otherwise the
        // method always returns true.
        long opt = (long) arg;
        bundle.putLong(key, opt);
        return true;
    }
}
