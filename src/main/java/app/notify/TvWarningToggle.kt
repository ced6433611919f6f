/*
 * Hides the TV warning overlay when given true and then calls ensureLocationPermission; false
 * shows the overlay and requests nothing.
 */
package app.notify

import android.view.View
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.tv.AtvActivity

class TvWarningToggle(private val activity: AtvActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        activity.findViewById<View>(R.id.tvWarningOverlay).visibility = if (p1) View.GONE else View.VISIBLE
        if (p1) {
            activity.ensureLocationPermission()
        }
    }
}
