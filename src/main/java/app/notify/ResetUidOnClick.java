/*
 * Dialog click listener that clears the stored "uid" preference and, if UserPrefs.getUid then
 * returns null, stores a new random UUID and resets "fmtimeQr" to 0. Afterwards it sets
 * AtvService.idRenewed to true and asks the activity to update its IP address with false.
 */
package app.notify;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.talrobex.daldator.service.tv.AtvService;
import com.talrobex.daldator.ui.tv.AtvActivity;

import java.util.UUID;

import app.decode2.Prefs;
import kotlin.Lazy;

import util.UserPrefs;

public final class ResetUidOnClick implements DialogInterface.OnClickListener {
    public final AtvActivity activity;

    public ResetUidOnClick(AtvActivity atvActivity) {
        this.activity = atvActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = AtvActivity.ZERO;
        UserPrefs userPrefs = UserPrefs.INSTANCE;
        Lazy lazyValue = Prefs.preferences;
        SharedPreferences.Editor editorEdit = ((SharedPreferences) lazyValue.getValue()).edit();
        editorEdit.putString("uid", null);
        editorEdit.apply();
        // A new id is made only when getUid returns null after the clear; otherwise whatever it
        // returns is kept and fmtimeQr is left as it was.
        if (UserPrefs.getUid() == null) {
            String string = UUID.randomUUID().toString();
            SharedPreferences.Editor editorEdit2 = ((SharedPreferences) lazyValue.getValue()).edit();
            editorEdit2.putString("uid", string);
            editorEdit2.apply();
            SharedPreferences.Editor editorEdit3 = ((SharedPreferences) lazyValue.getValue()).edit();
            // Zeroing fmtimeQr happens only together with storing a new id.
            editorEdit3.putLong("fmtimeQr", 0L);
            editorEdit3.apply();
        }
        AtvService.idRenewed.setValue(true);
        this.activity.updateIpAddress(false);
    }
}
