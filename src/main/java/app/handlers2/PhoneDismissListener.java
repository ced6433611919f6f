/*
 * Dialog button listener that finishes the phone activity given at construction.
 */
package app.handlers2;

import android.content.DialogInterface;

import com.talrobex.daldator.ui.PhoneActivity;

public final class PhoneDismissListener implements DialogInterface.OnClickListener {
    public final PhoneActivity activity;

    public PhoneDismissListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.PairFetcher;
        // finish closes the whole screen, so the dialog goes with it.
        activity.finish();
    }
}
