/*
 * Handles taps in a choice dialog, branching on pattern. With 0 the target is the settings
 * fragment, and the tapped index picks between the market listing and a browser page. Any other
 * pattern treats target as a Context and starts the about screen. PreferenceClickHandler builds
 * the pattern-0 dialog with two items, so which is 0 or 1 there.
 */
package app.handlers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.AboutActivity
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import app.market.MarketLauncher

class DialogClickListener(val pattern: Int, val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(pattern) {
            0 -> {
                val fragment = target as AtvSettingsFragment
                // Index 0 is the first dialog item, the store entry; every other index falls
                // through to the browser branch.
                if (which == 0) {
                    val context = fragment.requireContext()
                    MarketLauncher.open(context, "com.talrobex.daldator".removeSuffix(".debug"), true)
                } else {
                    // The selector makes the system resolve the launch against apps in the browser
                    // category, with the page url carried as the intent's data.
                    val intent = Intent.makeMainSelectorActivity(
                        Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_BROWSER
                    )
                    intent.addCategory(Intent.CATEGORY_APP_BROWSER)
                    val url = fragment.getString(R.string.url_atv)
                    intent.data = Uri.parse(url)
                    try {
                        fragment.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val context = fragment.requireContext()
                        Toast.makeText(context, context.getString(R.string.browser_not_found), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                val context = target as Context
                AboutActivity.start(context)
            }
        }
    }
}
