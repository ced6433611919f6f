/*
 * Opens the app's market listing when the preference is tapped, after checking whether the package
 * com.android.vending is installed. If that lookup throws, a two-item dialog is shown instead, and
 * its taps go to DialogClickListener with pattern 0.
 */
package app.handlers

import android.content.pm.PackageManager
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import app.market.MarketLauncher

class PreferenceClickHandler(val owner: Any?) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = owner as AtvSettingsFragment
        val context = fragment.requireContext()
        try {
            // Only the exception matters here; the returned info is discarded, and success falls
            // through to the direct market launch.
            context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            val items = listOf(
                R.string.play_store,
                R.string.play_in_browser,
            )
            // Resource ids become strings in list order, so position 0 is the store entry that
            // DialogClickListener checks for.
            val itemTextArray = items.map(fragment::getString).toTypedArray()
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setItems(itemTextArray, DialogClickListener(0, fragment))
                .show()
            return true
        }
        val context1 = fragment.requireContext()
        MarketLauncher.open(context1, "com.talrobex.daldator".removeSuffix(".debug"), true)
        return true
    }
}
