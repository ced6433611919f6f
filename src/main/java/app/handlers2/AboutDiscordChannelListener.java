/*
 * Keeps the About activity given at construction. On a click it passes that activity and a fixed
 * channel address to the shared DeviceInfo instance.
 */
package app.handlers2;

import android.view.View;

import com.talrobex.daldator.ui.AboutActivity;

import app.decode2.DeviceInfo;

/**
 * Opens a channel link through DeviceInfo.openUrl, unlike AboutDiscordListener, which opens the invite
 * link.
 */
public final class AboutDiscordChannelListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutDiscordChannelListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.ShareHelper shareHelper = AboutActivity.shareHelper;
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        // The activity serves as the context from which openUrl starts viewing the address.
        DeviceInfo.INSTANCE.openUrl(activity, "https://discord.com/channels/000000000000000000/000000000000000000");
    }
}
