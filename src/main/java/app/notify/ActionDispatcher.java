package app.notify;

import android.app.AppOpsManager;

import com.talrobex.daldator.ui.tv.AtvActivity;

import kotlin.Unit;

import functions.Function0;
import widget.Toggle;
import ui.settings.SettingsItem;
import app.config.ui.BaseConfigActivity;

public final class ActionDispatcher implements Function0 {
    public final int kind;
    public final Object payload;

    public ActionDispatcher(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // functions.Function0
    public final Object invoke() {
        boolean z;
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                AtvActivity atvActivity = (AtvActivity) obj;
                int i2 = AtvActivity.ZERO;
                return (AppOpsManager) atvActivity.getSystemService(AppOpsManager.class);
            case 1:
                SettingsItem settingsItem = (SettingsItem) obj;
                Toggle toggle = settingsItem.toggle;
                // The toggle is enabled only when the item has one and its count is at least 2.
                if (settingsItem.hasToggle) {
                    int count = settingsItem.getCount();
                    z = true;
                    if (count <= 1) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                toggle.setEnabled(z);
                return Unit.INSTANCE;
            default:
                BaseConfigActivity baseConfigActivity = (BaseConfigActivity) obj;
                int i3 = BaseConfigActivity.DEFAULT_FLAG;
                return baseConfigActivity.createHelper(baseConfigActivity);
        }
    }
}
