package app.ui.settings

import android.content.ComponentName
import android.content.pm.PackageManager

import app.daldator.AppUtils

import callbacks.ResultCallback

import com.talrobex.daldator.App
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

class NotificationServiceToggler(val target: Any?) : ResultCallback {

    override fun accept(value: Any?) {
        val fragment = target as AtvSettingsFragment

        // The preference is updated before the component is toggled.
        val enabledOrNot = AppUtils.isListenerEnabled(App.appContext())
        val notifPreference = fragment.notificationPreference
        notifPreference?.䋦(enabledOrNot)

        val context = fragment.requireContext()
        val listenerComponent = ComponentName(context, NotificationListener::class.java)
        val componentManager = context.packageManager
        // Disable the listener component, then enable it again when access is granted
        componentManager.setComponentEnabledSetting(
            listenerComponent,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        // The component is re-enabled only when the result is exactly true. DONT_KILL_APP keeps
        // the process running across both changes.
        if (enabledOrNot == true) {
            componentManager.setComponentEnabledSetting(
                listenerComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Requests are reissued only while the session is OPENED. The state check and the reissue both
     * happen under session.lock.
     */
    fun refreshIfOpened() {
        val session = target as CaptureSession
        synchronized(session.lock) {
            if (session.state == CaptureSession.State.OPENED) {
                session.issueRequests(session.currentConfig)
            }
        }
    }
}
