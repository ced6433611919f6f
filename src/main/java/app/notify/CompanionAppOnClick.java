/*
 * Dialog click listener that ignores which button was pressed and asks the AtvActivity to launch
 * its companion app.
 */
package app.notify;

import android.content.DialogInterface;

import com.talrobex.daldator.ui.tv.AtvActivity;

public final class CompanionAppOnClick implements DialogInterface.OnClickListener {
    public final AtvActivity activity;

    public CompanionAppOnClick(AtvActivity atvActivity) {
        this.activity = atvActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = AtvActivity.ZERO;
        this.activity.launchCompanionApp();
    }
}
