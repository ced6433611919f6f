/*
 * Function0 whose result depends on kind: for 0, the AppOpsManager system service of the
 * AtvActivity in payload; for any other kind, the helper that the BaseConfigActivity in payload
 * creates for itself.
 */
package app.notify;

import android.app.AppOpsManager;

import com.talrobex.daldator.ui.tv.AtvActivity;

import kotlin.jvm.functions.Function0;

import app.config.ui.BaseConfigActivity;

public final class ActionDispatcher implements Function0<Object> {
    public final int kind;
    public final Object payload;

    public ActionDispatcher(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // payload must match kind, or the cast throws ClassCastException.
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                AtvActivity atvActivity = (AtvActivity) obj;
                int i2 = AtvActivity.ZERO;
                return (AppOpsManager) atvActivity.getSystemService(AppOpsManager.class);
            default:
                BaseConfigActivity baseConfigActivity = (BaseConfigActivity) obj;
                return baseConfigActivity.createHelper(baseConfigActivity);
        }
    }
}
