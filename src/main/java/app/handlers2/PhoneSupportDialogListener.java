package app.handlers2;

import android.content.DialogInterface;

import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.AboutActivity;
import com.talrobex.daldator.ui.PhoneActivity;

import app.decode2.DeviceInfo;

/**
 * Support button handler: chat link when that app is installed, otherwise a prefilled mail.
 */
public final class PhoneSupportDialogListener implements DialogInterface.OnClickListener {
    public final PhoneActivity activity;

    public PhoneSupportDialogListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.PairFetcher;
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        PhoneActivity activity = this.activity;
        // Opens Discord when its app is installed, otherwise composes an e-mail
        if (activity.getPackageManager().getLaunchIntentForPackage("com.discord") != null) {
            DeviceInfo.INSTANCE.openUrl(activity, "https://discord.gg/EXAMPLE");
            return;
        }
        // The mail subject is the " - " separator and the test string; title and debug keep
        // their defaults.
        AboutActivity.shareHelper.shareApp(activity, " - " + activity.getString(R.string.test),
                activity.getString(R.string.test_mail_body));
    }
}
