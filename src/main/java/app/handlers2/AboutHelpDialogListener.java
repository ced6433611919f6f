/*
 * Click listener that shows a help dialog over the About activity, with an OK button and a
 * feedback button.
 */
package app.handlers2;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.AboutActivity;

import app.handlers.DialogClickListener;

public final class AboutHelpDialogListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutHelpDialogListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.ShareHelper shareHelper = AboutActivity.shareHelper;
        AboutActivity activity = this.activity;
        // The title and message come from string resources. OK uses a listener that does nothing,
        // so the click only closes the dialog. The feedback button hands the code 1 and the
        // activity to DialogClickListener.
        new MaterialAlertDialogBuilder(activity).setTitle(R.string.help).setMessage(R.string.message_info)
                .setPositiveButton(android.R.string.ok, new NoOpClickListener())
                .setNeutralButton(R.string.feedback, new DialogClickListener(1, activity)).show();
    }
}
