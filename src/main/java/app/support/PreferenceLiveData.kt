/*
 * Exposes valueProvider's result as LiveData, listening for preference changes only while
 * observed. Only the play_error key or a null key, sent when preferences are cleared, triggers a
 * recompute, and setValue runs only on change; onActive recomputes because changes made while
 * inactive were not heard.
 */
package app.support

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class PreferenceLiveData<T>(private val preferences: SharedPreferences, private val valueProvider: () -> T) : LiveData<T>(valueProvider()), SharedPreferences.OnSharedPreferenceChangeListener {
    private val key = "play_error"

    override fun onActive() {
        preferences.registerOnSharedPreferenceChangeListener(this)
        val value = valueProvider()
        if (getValue() != value) {
            setValue(value)
        }
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == this.key || key == null) {
            val value = valueProvider()
            if (getValue() != value) {
                setValue(value)
            }
        }
    }
}
