package rating

import android.app.Activity
import app.handlers2.PhoneNotificationToggleAltListener
import app.handlers2.PhoneNotificationToggleListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PhoneActivity

/** Asks for a rating in the store; the answer goes to [PhoneActivity.handleRatingResult]. */
object RatingHelper {
    @JvmStatic
    fun show(activity: Activity) {
        val phone = activity as PhoneActivity
        MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.msg_rate_app)
            .setNegativeButton(android.R.string.cancel, PhoneNotificationToggleAltListener(phone))
            .setPositiveButton(android.R.string.ok, PhoneNotificationToggleListener(phone))
            .show()
    }
}
