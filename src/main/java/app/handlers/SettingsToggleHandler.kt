/*
 * Enables or disables ten ATV settings rows of a DaldaTorSettingsFragment from one Boolean. Each
 * key is resolved and looked up on the current screen. Disabled rows get a lock icon, and enabled
 * rows have their icon cleared.
 */
package app.handlers

import androidx.preference.Preference
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.DaldaTorSettingsFragment

class SettingsToggleHandler(
    val fragment: DaldaTorSettingsFragment,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The argument must be a Boolean; anything else, including null, throws here.
        val enabled = value as Boolean
        listOf(
            R.string.key_pref_atv_tasker_enable,
            R.string.key_pref_atv_position,
            R.string.key_pref_atv_sound,
            R.string.key_pref_atv_wakeup,
            R.string.key_pref_atv_duration_sec,
            R.string.key_pref_atv_bg_color,
            R.string.key_pref_atv_title_color,
            R.string.key_pref_atv_message_color,
            R.string.key_pref_atv_title_size,
            R.string.key_pref_atv_message_size,
        ).forEach { resId ->
            val key = fragment.requireActivity().getString(resId)
            // A key with no matching preference on the current screen is skipped without error.
            fragment.findPreference<androidx.preference.Preference>(key)?.let { preference ->
                preference.isEnabled = enabled
                // setIcon redraws only when the icon actually changes, so repeated toggles do not
                // redraw again.
                if (enabled) {
                    // Clearing the icon removes whatever icon the row had, not only the lock.
                    preference.icon = null
                } else {
                    // When disabled, the row gets the lock drawable.
                    preference.setIcon(R.drawable.ic_baseline_lock_24)
                }
            }
        }

        // Unit is returned only to satisfy the Function1 signature.
        return Unit
    }
}
