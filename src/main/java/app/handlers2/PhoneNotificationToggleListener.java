/*
 * Dialog button listener that passes the negation of AppUtils.isNotGithubBuild to
 * PhoneActivity.handleRatingResult.
 */
package app.handlers2;

import android.content.DialogInterface;

import com.talrobex.daldator.ui.PhoneActivity;

import app.daldator.AppUtils;

public final class PhoneNotificationToggleListener implements DialogInterface.OnClickListener {
    public final PhoneActivity activity;

    public PhoneNotificationToggleListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.PairFetcher;
        AppUtils.INSTANCE.getClass();
        // If the flag is true, false is passed. This is the opposite of the Alt listener.
        boolean enabled = !AppUtils.isNotGithubBuild;
        PhoneActivity.handleRatingResult(activity, enabled);
    }
}
