/*
 * Returns the system ConnectivityManager, looked up afresh on each invoke from the application
 * context of the App instance, with nothing cached between calls.
 */
package app.decode2;

import android.net.ConnectivityManager;

import com.talrobex.daldator.App;

import kotlin.jvm.functions.Function0;

public final class ConnectivityManagerProvider implements Function0<ConnectivityManager> {
    @Override
    public final ConnectivityManager invoke() {
        return (ConnectivityManager) App.Companion.getInstance().getApplicationContext().getSystemService(ConnectivityManager.class);
    }
}
