package app.decode2;

import android.net.ConnectivityManager;

import com.talrobex.daldator.App;

public final class ConnectivityManagerProvider implements Functions.Function0 {
    @Override
    public final Object invoke() {
        App app = App.instance;
        // Uses the application context, so the result is not tied to an activity.
        return (ConnectivityManager) App.AppContext.getInstance().getApplicationContext().getSystemService(ConnectivityManager.class);
    }
}
