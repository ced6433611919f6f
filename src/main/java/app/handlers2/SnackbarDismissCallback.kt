/*
 * Snackbar callback that resets the update task listener only when the user swipes the snackbar
 * away. Timeouts, action clicks and other dismissals leave the listener untouched.
 */
package app.handlers2

import com.google.android.material.snackbar.Snackbar
import com.talrobex.daldator.ui.PhoneActivity

class SnackbarDismissCallback(
    private val activity: PhoneActivity,
) : Snackbar.Callback() {
    override fun onDismissed(
        transientBottomBar: Snackbar, event: Int
    ) {
        super.onDismissed(transientBottomBar, event)
        if (event == DISMISS_EVENT_SWIPE) {
            activity.updateWrapper.taskListener.reset()
            return
        }
    }
}
