/*
 * Click handler for a PermissionPreference that starts the matching request while the permission
 * is not yet granted. Battery optimisation, notification listener and exact alarm permissions open
 * their system settings screens through startActivityLauncher. Every other type asks for its
 * requiredPermissions through permissionsCallback.
 */
package app.handlers2

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.preference.Preference
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.PermissionPreference

class PermissionPreferenceClickListener(
    private val permission: PermissionPreference,
    private val context: Context,
    private val startActivityLauncher: ActivityResultLauncher<Intent>,
    private val permissionsCallback: ActivityResultLauncher<Array<String>>
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // When the permission is already granted, nothing is launched, but the click still counts
        // as handled because every path returns true.
        if (!permission.isGranted) {
            when (permission.permissionType) {
                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> {
                    val intent = Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    ).apply {
                        // The package: URI points the settings screen at this app's own entry,
                        // taken from context rather than from the preference's context.
                        data = Uri.parse("package:${context.packageName}")
                    }

                    startActivityLauncher.launch(intent)
                    return true
                }

                Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> {
                    val packageManager = permission.context.packageManager
                    // Enables the NotificationListener component before sending the user to
                    // settings. DONT_KILL_APP keeps the running process alive while the component
                    // state changes.
                    packageManager.setComponentEnabledSetting(
                        ComponentName(
                            permission.context,
                            NotificationListener::class.java,
                        ),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP,
                    )
                    PermissionPreference.SettingsHelper.openSettings(context, startActivityLauncher)
                    return true
                }

                Manifest.permission.SCHEDULE_EXACT_ALARM -> {
                    val intent = Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    ).apply {
                        // Same package-scoped URI as the battery case, here for the exact alarm
                        // request screen.
                        data = Uri.parse("package:${context.packageName}")
                    }

                    startActivityLauncher.launch(intent)
                    return true
                }
            }
            // Reached only for permission types that none of the branches above matched. All
            // required permissions go out in one runtime request.
            permissionsCallback.launch(permission.requiredPermissions.toTypedArray())
            return true
        }
        return true
    }
}
