/*
 * Click listener that passes the About activity it was built with to the shared helper's
 * reportError.
 */
package app.handlers2;

import android.view.View;

import com.talrobex.daldator.ui.AboutActivity;

public final class AboutCompanionListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutCompanionListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        // The activity is passed as the argument the helper uses to run its action.
        AboutActivity.shareHelper.reportError(activity);
    }
}
