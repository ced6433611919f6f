/*
 * Dialog button listener that closes the phone activity it was built with.
 */
package app.handlers2;

import android.content.DialogInterface;

import com.talrobex.daldator.ui.PhoneActivity;

public final class PhoneCloseListener implements DialogInterface.OnClickListener {
    public final PhoneActivity activity;

    public PhoneCloseListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.PairFetcher;
        // This click ends the activity itself, not just the dialog.
        activity.finish();
    }
}
