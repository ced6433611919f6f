/*
 * Show listener that moves focus to the dialog's positive button (-1 is BUTTON_POSITIVE) once the
 * dialog appears. It runs in onShow because the buttons exist only after the dialog is shown.
 */
package app.notify;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talrobex.daldator.ui.tv.AtvActivity;

public final class PositiveButtonFocuser implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    
    public PositiveButtonFocuser(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = AtvActivity.ZERO;
        this.dialog.getButton(-1).requestFocus();
    }
}
