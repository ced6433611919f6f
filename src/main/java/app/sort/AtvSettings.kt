package app.sort

import android.content.Context
import android.content.SharedPreferences
import com.talrobex.daldator.App
import com.talrobex.daldator.R

/**
 * The global notification settings: the preferences the settings screens write, and the defaults
 * shown before anything is set.
 */
class AtvSettings(val prefs: SharedPreferences, val context: Context) {
    fun isEnabled(): Boolean = prefs.getBoolean(prefKey(R.string.key_pref_atv_enable), false)

    companion object {
        @JvmStatic
        fun prefKey(resId: Int): String = App.instance.getString(resId)

        @JvmStatic
        fun defaultTitleColor(context: Context): Int = context.getColor(R.color.color_notification_title)

        @JvmStatic
        fun defaultBgColor(context: Context): Int = context.getColor(R.color.color_notification_window)
    }
}
