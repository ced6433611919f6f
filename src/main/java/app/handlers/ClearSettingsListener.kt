package app.handlers

import androidx.preference.Preference
import com.talrobex.daldator.ui.fragment.settings.DaldaTorSettingsFragment

class ClearSettingsListener(
    val fragment: DaldaTorSettingsFragment,
    val key: String?,
) : Preference.OnPreferenceClickListener {
    /**
     * Clears every key in this store, not just key. The write is asynchronous.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.prefs!!.pref.edit().clear().apply()
        // The screen is dropped first so setupPreferences rebuilds it from the cleared values.
        fragment.setPreferenceScreen(null)
        fragment.setupPreferences(key)
        return true
    }
}
