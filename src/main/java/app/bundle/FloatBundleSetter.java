/*
 * A Callback that stores one float in a fixed Bundle under a fixed key each time it is applied.
 */
package app.bundle;

import android.os.Bundle;

import functions.Callback;

public final class FloatBundleSetter implements Callback {
    public final Bundle bundle;
    public final String key;

    public FloatBundleSetter(Bundle bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public final Object apply(Object arg) {
        // Unboxing means a null or non-Float arg throws, so a Double is not narrowed. Otherwise
        // the method always returns true.
        float opt = (float) arg;
        bundle.putFloat(key, opt);
        return true;
    }
}
