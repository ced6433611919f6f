package app.support

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager

/**
 * The updater's settings: the app's default preferences, so keys set on the settings screens
 * (e.g. key_pref_installer) are read here too.
 */
class Settings2(private val context: Context) {
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    fun preferences(): SharedPreferences = preferences

    fun getString(@StringRes key: Int, defValue: String): String =
        preferences.getString(context.getString(key), defValue) ?: defValue

    companion object : SafeLazy<Settings2, Context>(StoreFactory.FACTORY)
}
