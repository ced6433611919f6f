/*
 * Holds per-app and global notification display preferences. An instance wraps one
 * SharedPreferences file, and keys are resolved from string resources through getPrefKey. Each
 * companion getter returns a built-in value when fromSettings is false. When it is true, most
 * getters read the global preferences and, if the key is absent, fall back by calling themselves
 * with the global instance's useDefaults flag.
 */
package app.sort

import android.content.SharedPreferences
import app.decode2.DeviceInfo
import app.settings.AppSettings
import com.talrobex.daldator.App
import com.talrobex.daldator.R

/**
 * Notification display preferences. The static getters read the global settings when
 * asked to, falling back to the built-in defaults otherwise.
 */
class AtvPrefs(
	val pref: SharedPreferences,
	val useDefaults: Boolean
) {
	/**
	 * Each package gets its own private file; for example, com.example.app maps to
	 * app_pref_com_example_app, and mode 0 is Context.MODE_PRIVATE.
	 */
	constructor(packageName: String, useDefaults: Boolean) : this(
		App.instance.getSharedPreferences("app_pref_" + packageName.replace(".", "_"), 0),
		useDefaults
	)

	/**
	 * False when the key was never written.
	 */
	val isEnabled: Boolean
		get() = pref.getBoolean(getPrefKey(R.string.key_pref_atv_enable), false)

	/** Calls [action] with the key of [resId] unless a value is already stored for it. */
	fun applyIfMissing(resId: Int, action: (String) -> Any?) {
		// Skips keys that already hold a value, so saved user choices are not overwritten by
		// defaults.
		if (pref.contains(getPrefKey(resId))) {
			return
		}
		action(getPrefKey(resId))
	}

	companion object {

		@JvmStatic
		fun defaultFlags(fromSettings: Boolean): Int {
			if (fromSettings) {
				// Global values come from AppSettings, while the built-in value 0 sets no flag
				// bits.
				return AppSettings.defaultFlags()
			}
			return 0
		}

		@JvmStatic
		fun bgColor(fromSettings: Boolean): Int {
			if (fromSettings) {
				return AppSettings.bgColor()
			}
			return DeviceInfo.colorNotificationWindow
		}

		@JvmStatic
		fun messageColor(fromSettings: Boolean): Int {
			if (fromSettings) {
				val settings = AppSettings.globalPrefs()
				val key = getPrefKey(R.string.key_pref_atv_message_color)
				// Example: with no stored message color and a global useDefaults of false, the
				// inner call returns DeviceInfo.colorNotificationMessage.
				return settings.pref.getInt(key, messageColor(settings.useDefaults))
			}
			return DeviceInfo.colorNotificationMessage
		}

		@JvmStatic
		fun displayDuration(fromSettings: Boolean): Int {
			if (fromSettings) {
				val settings = AppSettings.globalPrefs()
				val key = getPrefKey(R.string.key_pref_atv_duration_sec)
				return settings.pref.getInt(key, displayDuration(settings.useDefaults))
			}
			return DeviceInfo.defaultNotifDuration
		}

		@JvmStatic
		fun isWakeupEnabled(fromSettings: Boolean): Boolean {
			if (fromSettings) {
				val settings = AppSettings.globalPrefs()
				return settings.pref.getBoolean(getPrefKey(R.string.key_pref_atv_wakeup), isWakeupEnabled(settings.useDefaults))
			}
			// Wakeup stays off unless a setting turns it on.
			return false
		}

		@JvmStatic
		fun titleColor(fromSettings: Boolean): Int {
			if (fromSettings) {
				return AppSettings.titleColor()
			}
			return DeviceInfo.colorNotificationTitle
		}

		@JvmStatic
		fun defaultPosition(fromSettings: Boolean): Int {
			if (fromSettings) {
				val settings = AppSettings.globalPrefs()
				val key = getPrefKey(R.string.key_pref_atv_position)
				return settings.pref.getInt(key, defaultPosition(settings.useDefaults))
			}
			return DeviceInfo.defaultNotifPosition
		}

		@JvmStatic
		fun titleSize(fromSettings: Boolean): Int {
			if (fromSettings) {
				val settings = AppSettings.globalPrefs()
				val key = getPrefKey(R.string.key_pref_atv_title_size)
				return settings.pref.getInt(key, titleSize(settings.useDefaults))
			}
			return DeviceInfo.defaultTitleSize
		}

		@JvmStatic
		fun isSoundEnabled(fromSettings: Boolean): Boolean {
			if (fromSettings) {
				val settings = AppSettings.globalPrefs()
				return settings.pref.getBoolean(getPrefKey(R.string.key_pref_atv_sound), isSoundEnabled(settings.useDefaults))
			}
			return true
		}

		@JvmStatic
		fun messageSize(fromSettings: Boolean): Int {
			if (fromSettings) {
				val settings = AppSettings.globalPrefs()
				val key = getPrefKey(R.string.key_pref_atv_message_size)
				return settings.pref.getInt(key, messageSize(settings.useDefaults))
			}
			return DeviceInfo.defaultMessageSize
		}

		@JvmStatic
		fun getPrefKey(resId: Int): String {
			// Keys are looked up through App.instance, so that instance must exist before any key
			// is resolved.
			return App.instance.getString(resId)
		}
	}
}
