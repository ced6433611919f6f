package app.settings

import android.content.ComponentName
import android.os.Build
import android.service.notification.NotificationListenerService
import app.sort.AtvPrefs
import com.talrobex.daldator.App
import com.talrobex.daldator.service.NotificationListener
import common.Preferences

/**
 * The global notification settings, which an app's own settings fall back to.
 */
object AppSettings {
    /** Asks the system to bind the notification listener again (the caller then toggles it). */
    @JvmStatic
    fun onListenerRebind() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(ComponentName(App.instance, NotificationListener::class.java))
        }
    }

    /** The settings screens' values, over the built-in defaults. */
    @JvmStatic
    fun globalPrefs(): AtvPrefs = AtvPrefs(Preferences.mainPreferences.value, false)

    @JvmStatic
    fun titleColor(): Int = app.daldator.AtvPrefs.getTitleColor()

    @JvmStatic
    fun bgColor(): Int = app.daldator.AtvPrefs.getBgColor()

    @JvmStatic
    fun defaultFlags(): Int = app.daldator.AtvPrefs.getFlags()
}
