package app.config.ui;

import android.view.View;

import com.talrobex.daldator.R;
import com.talrobex.daldator.tasker.ActivityConfigMessage;

/**
 * Click listener that opens an information dialog holding the desc_icon string, using the config
 * activity as the dialog's context.
 */
public final class IconDescriptionListener implements View.OnClickListener {
    public final ActivityConfigMessage message;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = ActivityConfigMessage.defaultIndex;
        // The dialog has a message but no buttons, so the user closes it with back or by touching
        // outside it.
        new androidx.appcompat.app.AlertDialog.Builder(this.message).setMessage(R.string.desc_icon).show();
    }

    public IconDescriptionListener(ActivityConfigMessage message) {
        this.message = message;
    }
}
