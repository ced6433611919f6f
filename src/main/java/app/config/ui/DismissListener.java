package app.config.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the dialog whichever button was pressed.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
