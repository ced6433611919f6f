/*
 * Returns the encrypted preferences from SecureStore. If opening them throws
 * GeneralSecurityException, it logs the crash, deletes the stored preferences file and the master
 * key entry in the Android keystore, then asks SecureStore once more. Both clean-up steps hold
 * SecureStore.LOCK, so they cannot interleave with other code that locks on it. A failure on the
 * second attempt is not caught again and reaches the caller unchanged.
 */
package app.decode2;

import com.talrobex.daldator.App;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

public final class SecurePrefsResetTask implements Functions.Function0 {
    @Override
    public final Object invoke() {
        try {
            try {
                return SecureStore.getPrefs();
            } catch (GeneralSecurityException e) {
                App.AppContext.getInstance();
                CrashLogger.logCrash(e);
                synchronized (SecureStore.LOCK) {
                    App app = App.instance;
                    App.AppContext.getInstance().deleteSharedPreferences("en");
                }
                // Drop the master key so the prefs can be created again
                synchronized (SecureStore.LOCK) {
                    try {
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        // The AndroidKeyStore must be loaded with a null parameter before entries
                        // can be removed.
                        keyStore.load(null);
                        keyStore.deleteEntry("_androidx_security_master_key_");
                    } catch (KeyStoreException e2) {
                        AppLog appLog = AppLog.INSTANCE;
                        AppLog.logException(e2);
                    }
                }
                return SecureStore.getPrefs();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged, because rethrow hides the
            // checked type from the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
