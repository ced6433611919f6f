/*
 * Handles a returning activity result by setting the notification preference's check state from
 * whether the listener is enabled. It then disables the NotificationListener component and enables
 * it again only when that check returned true.
 */
package app.ui.settings

import android.content.ComponentName
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.talrobex.daldator.ui.PermissionPreference

import com.talrobex.daldator.App
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

class NotificationServiceToggler(val target: Any?) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(value: ActivityResult) {
        // target must be an AtvSettingsFragment, or the cast throws ClassCastException.
        val fragment = target as AtvSettingsFragment

        val enabledOrNot = PermissionPreference.SettingsHelper.isListenerEnabled(App.instance)
        val notifPreference = fragment.notificationPreference
        // With no preference set, the check state update is skipped.
        notifPreference?.setChecked(enabledOrNot)

        val context = fragment.requireContext()
        val listenerComponent = ComponentName(context, NotificationListener::class.java)
        // DONT_KILL_APP keeps the app's process alive while the component state changes.
        val componentManager = context.packageManager
        // Disable the listener component, then enable it again when access is granted
        componentManager.setComponentEnabledSetting(
            listenerComponent,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        // Only a true result re-enables it; any other result leaves the component disabled.
        if (enabledOrNot == true) {
            componentManager.setComponentEnabledSetting(
                listenerComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
