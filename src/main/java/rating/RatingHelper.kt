package rating

import android.app.Activity
import app.market.MarketLauncher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talrobex.daldator.R

/** Asks for a rating in the store. */
object RatingHelper {
    @JvmStatic
    fun show(activity: Activity) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.msg_rate_app)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                MarketLauncher.open(activity, activity.packageName, false)
            }
            .show()
    }
}
