/*
 * App-ops listener that, when the system-alert-window op changes for this app's package, rechecks
 * Settings.canDrawOverlays and posts the result to the activity's networkAvailable holder.
 */
package app.notify;

import android.app.AppOpsManager;

import com.talrobex.daldator.ui.tv.AtvActivity;

import android.provider.Settings;

public final class OverlayPermissionListener implements AppOpsManager.OnOpChangedListener {
    public final AtvActivity activity;

    public OverlayPermissionListener(AtvActivity atvActivity) {
        this.activity = atvActivity;
    }

    @Override // android.app.AppOpsManager.OnOpChangedListener
    public final void onOpChanged(String str, String str2) {
        int i = AtvActivity.ZERO;
        // Changes to other ops, or to other packages, are ignored.
        if ("com.talrobex.daldator".equals(str2) && "android:system_alert_window".equals(str)) {
            AtvActivity atvActivity = this.activity;
            boolean z = Settings.canDrawOverlays(atvActivity);
            atvActivity.networkAvailable.postValue(z);
        }
    }
}
