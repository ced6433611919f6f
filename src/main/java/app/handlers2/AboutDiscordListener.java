package app.handlers2;

import android.view.View;

import com.talrobex.daldator.ui.AboutActivity;

import app.decode2.Logs;

/**
 * Opens the community invite link through Logs.openUrl. The phone support dialog uses the same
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
        boolean enabled = Logs.enabled;
        Logs.openUrl(activity, "https://discord.gg/EXAMPLE");
    }
}
