/*
 * Click listener that closes the About screen it was built with, by calling finish on that
 * activity.
 */
package app.handlers2;

import android.view.View;

import com.talrobex.daldator.ui.AboutActivity;

public final class AboutCloseListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.ShareHelper shareHelper = AboutActivity.shareHelper;
        // finish removes the activity from the back stack, so the screen below it shows next.
        activity.finish();
    }
}
