/*
 * Each invoke builds a new SharedPrefsImpl around the SharedPreferences value held by the
 * SecureStore.PREFS lazy.
 */
package app.decode2;

import android.content.SharedPreferences;

import app.prefs.SharedPrefsImpl;

public final class SharedPrefsProvider implements Functions.Function0 {
    @Override
    public final Object invoke() {
        SecureStore.Holder holder = SecureStore.LOCK;
        return new SharedPrefsImpl((SharedPreferences) SecureStore.PREFS.getValue());
    }
}
