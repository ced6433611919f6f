/*
 * Dialog click listener that runs the stored Function0 on any click, discarding its return value
 * and ignoring the dialog and button arguments.
 */
package app.notify;

import android.content.DialogInterface;

import com.talrobex.daldator.ui.tv.AtvActivity;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClick implements DialogInterface.OnClickListener {
    public final Function0 action;

    public InvokeOnClick(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = AtvActivity.ZERO;
        this.action.invoke();
    }
}
