/*
 * Click listener that lets the user share the app as plain text through the system chooser.
 */
package app.handlers2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.AboutActivity;

import kotlin.text.StringsKt;

public final class AboutShareListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutShareListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.ShareHelper shareHelper = AboutActivity.shareHelper;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.addFlags(134742016);
        Context context = activity;
        // The subject is the app's name followed by a fixed version suffix, and it also begins the
        // message text.
        String subject = context.getString(R.string.app_name) + " v0.9.1-full";
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // removeSuffix changes the package name only if it ends in ".debug". The literal here does
        // not, so the store link keeps it unchanged.
        intent.putExtra("android.intent.extra.TEXT",
                subject + ": https://play.google.com/store/apps/details?id="
                + StringsKt.removeSuffix("com.talrobex.daldator", ".debug"));
        // createChooser lets the user pick the target app, with the share string as the chooser's
        // title.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
