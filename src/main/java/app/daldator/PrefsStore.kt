package app.daldator

import android.content.SharedPreferences
import app.prefs.PrefFlow
import com.talrobex.daldator.App
import common.Preferences

// The files AtvPrefs reads: the app's settings and its stored pairs live in the default preferences.

val atvPrefs: SharedPreferences
    get() = Preferences.mainPreferences.value

val appPrefs: SharedPreferences
    get() = Preferences.mainPreferences.value

val prefsBundle: PrefsBundle
    get() = PrefsBundle(Preferences.mainPreferences.value)

class PrefsBundle(val prefs: SharedPreferences) {
    fun <T> prefFlow(key: String, default: T): PrefFlow<T> = PrefFlow(prefs, key, default)
}

/** The global notification settings store. */
class PreferenceStoreFactory {
    fun get(): app.sort.AtvSettings = app.sort.AtvSettings(Preferences.mainPreferences.value, App.instance)
}
