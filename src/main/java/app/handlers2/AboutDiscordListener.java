package app.handlers2;

import android.view.View;

import com.talrobex.daldator.ui.AboutActivity;

import app.decode2.DeviceInfo;

/**
 * Opens the community invite link through DeviceInfo.openUrl. The phone support dialog uses the same
 * link.
 */
public final class AboutDiscordListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutDiscordListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.ShareHelper shareHelper = AboutActivity.shareHelper;
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        DeviceInfo.INSTANCE.openUrl(activity, "https://discord.gg/EXAMPLE");
    }
}
