/*
 * Lets a switch in an AtvSettingsFragment turn on only when RECEIVE_SMS is already granted. If it
 * is not granted, the listener starts a permission request and rejects the change.
 */
package app.handlers

import android.Manifest
import androidx.preference.Preference
import app.daldator.AppUtils
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import androidx.core.content.ContextCompat

class PermissionChangeListener(
    val owner: Any,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val fragment = owner as AtvSettingsFragment
        // Turning the switch off is always accepted, with no permission check.
        if (newValue == true) {
            // The build flag picks the path: a ContextCompat check with
            // notificationPermissionLauncher, or an AppUtils check with launchPermissions.
            if (AppUtils.isNotGithubBuild) {
                val installed = ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.RECEIVE_SMS
                )
                // Any result other than 0 counts as not granted.
                if (installed != 0) {
                    fragment.notificationPermissionLauncher.launch(
                        Manifest.permission.RECEIVE_SMS
                    )
                    // Rejecting here keeps the switch off while the request runs.
                    return false
                }
            } else if (!AppUtils.isPermissionGranted(Manifest.permission.RECEIVE_SMS)) {
                fragment.launchPermissions(Manifest.permission.RECEIVE_SMS)
                return false
            }
        }
        return true
    }
}
