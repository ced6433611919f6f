package app.handlers

import android.Manifest
import androidx.preference.Preference
import app.daldator.AppUtils
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

/**
 * Turning the calls switch off is always accepted. Turning it on is refused until the phone
 * permissions are granted; the request chain then turns it on.
 */
class PhonePreferenceChangeListener(val fragment: AtvSettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (newValue == true) {
            if (AppUtils.isNotGithubBuild) {
                return fragment.requestContactsPermission()
            } else if (!AppUtils.isPermissionGranted(Manifest.permission.READ_PHONE_STATE) ||
                !AppUtils.isPermissionGranted(Manifest.permission.READ_CALL_LOG)
            ) {
                fragment.launchPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
                return false
            }
        }
        return true
    }
}
