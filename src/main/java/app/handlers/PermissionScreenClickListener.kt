package app.handlers

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

/** Opens the permissions screen. */
class PermissionScreenClickListener(val fragment: AtvSettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.findNavController().navigate(R.id.nav_app_permission, null, null)
        return true
    }
}
