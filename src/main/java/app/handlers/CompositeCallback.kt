/*
 * Handles a change of the switch in an AtvSettingsFragment. It enables the NotificationListener
 * component, then opens system settings through the fragment's settingsLauncher. It always rejects
 * the change.
 */
package app.handlers

import android.content.ComponentName
import androidx.preference.Preference
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

/**
 * Change listener of the notification switch of the settings fragment.
 */
class CompositeCallback(val owner: Any) :
    Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // owner must be an AtvSettingsFragment, or this cast throws ClassCastException.
        val fragment = owner as AtvSettingsFragment
        val activity = fragment.requireActivity()
        activity.packageManager.setComponentEnabledSetting(
            ComponentName(activity, NotificationListener::class.java),
            1,
            1
        )
        val permissions = PermissionPreference.excludedPermissions
        PermissionPreference.SettingsHelper.openSettings(
            fragment.requireActivity(),
            fragment.settingsLauncher
        )
        // Returning false tells the preference library not to save newValue, so the switch keeps
        // its old value.
        return false
    }
}
