/*
 * Supplies the PowerManager through the Context saved in kotlinUtils when invoke is called.
 */
package app.handlers2;

import android.content.Context;
import android.os.PowerManager;

import com.talrobex.daldator.ui.PermissionPreference;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the PowerManager system service.
 */
public final class PowerManagerProvider implements Function0<PowerManager> {
    public final Context kotlinUtils;

    public PowerManagerProvider(Context context) {
        this.kotlinUtils = context;
    }

    @Override
    public final PowerManager invoke() {
        List<String> list = PermissionPreference.excludedPermissions;
        // The lookup by class, not by service name, needs API 23 or later. A fresh lookup runs on
        // every invoke.
        return (PowerManager) kotlinUtils.getSystemService(PowerManager.class);
    }
}
