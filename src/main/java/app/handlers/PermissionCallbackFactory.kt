/*
 * Receives the result of a single-permission request for the settings fragment. The phone
 * preference switch mirrors the grant. On a grant, the permissions listed in the app's own
 * manifest decide the next request, and a denial stops after unchecking the switch.
 */
package app.handlers

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

/**
 * Result of the phone-state permission request of the settings fragment (owner).
 */
class PermissionCallbackFactory(val owner: Any) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        val fragment = owner as AtvSettingsFragment
        // If phonePreference is null, only the follow-up logic below runs.
        fragment.phonePreference?.setChecked(isGranted)
        if (isGranted) {
            val packageInfo = try {
                val context = fragment.requireContext()
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // False when the package lookup failed or the manifest lists no requested permissions;
            // true only if READ_CALL_LOG is among them.
            val needsCallLog = packageInfo != null &&
                    packageInfo.requestedPermissions
                        ?.contains("android.permission.READ_CALL_LOG")
                        ?: false
            if (needsCallLog) {
                fragment.requestContactsPermission()
            } else {
                val permissions = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG")
                fragment.launchPermissions(*permissions)
            }
        }
    }
}
