/*
 * Dialog button listener whose click does nothing, so the dialog only closes.
 */
package app.handlers2;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
