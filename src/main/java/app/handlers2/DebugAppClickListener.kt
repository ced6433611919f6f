/*
 * On click, opens MarketLauncher for this app's package name, with a trailing ".debug" stripped if
 * present.
 */
package app.handlers2

import android.view.View
import app.market.MarketLauncher
import com.talrobex.daldator.ui.AboutActivity

class DebugAppClickListener(
    private val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        MarketLauncher.open(activity, activity.packageName.removeSuffix(".debug"), false)
    }
}
