/*
 * When its preference is clicked, opens the system app details screen for this app from the
 * settings fragment held in target.
 */
package app.ui.settings

import android.content.Intent
import android.net.Uri

import androidx.preference.Preference

import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

class OpenAppSettingsListener(val target: Any?) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as AtvSettingsFragment
        val context = fragment.requireActivity()
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The "package:" URI selects which app's details page opens.
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addCategory("android.intent.category.DEFAULT")
        context.startActivity(intent)
        // Returning true reports the click as handled.
        return true
    }
}
