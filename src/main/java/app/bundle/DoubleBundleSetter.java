/*
 * A Callback that stores one double in a fixed Bundle under a fixed key each time it is applied.
 */
package app.bundle;

import android.os.Bundle;

import functions.Callback;

public final class DoubleBundleSetter implements Callback {
    public final Bundle bundle;
    public final String key;

    public DoubleBundleSetter(Bundle bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public final Object apply(Object arg) {
        // Unboxing means a null or non-Double arg throws, so an Integer is not widened. Otherwise
        // the method always returns true.
        double argument = (double) arg;
        bundle.putDouble(key, argument);
        return true;
    }
}
