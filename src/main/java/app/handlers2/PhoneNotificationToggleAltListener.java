/*
 * Dialog button listener that passes AppUtils.isNotGithubBuild to PhoneActivity.handleRatingResult
 * for its activity.
 */
package app.handlers2;

import android.content.DialogInterface;

import com.talrobex.daldator.ui.PhoneActivity;

import app.daldator.AppUtils;

public final class PhoneNotificationToggleAltListener implements DialogInterface.OnClickListener {
    public final PhoneActivity activity;

    public PhoneNotificationToggleAltListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.PairFetcher;
        AppUtils.INSTANCE.getClass();
        // The flag is passed as it stands, while PhoneNotificationToggleListener passes its
        // negation for the other button.
        boolean enabled = AppUtils.isNotGithubBuild;
        PhoneActivity.handleRatingResult(activity, enabled);
    }
}
