package app.handlers

import androidx.preference.Preference
import com.google.android.gms.internal.measurement.u356e_2
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.DaldaTorSettingsFragment

class SettingsToggleHandler(
    val fragment: DaldaTorSettingsFragment,
) : Function1<Any?, Any?> {
    /**
     * value must be a Boolean, or the cast throws.
     */
    override fun invoke(value: Any?): Any? {
        val enabled = value as Boolean
        // Only these ten keys are locked or unlocked. A key with no preference on screen is
        // skipped.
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
            fragment.findPreference<androidx.preference.Preference>(key)?.let { preference ->
                preference.ኇ(enabled)
                // Ꭾ() is called only when 䋦 actually changes, so repeated toggles do not call it
                // again.
                if (enabled) {
                    if (preference.䋦 != null) {
                        preference.䋦 = null
                        preference.ゅ = 0
                        preference.Ꭾ()
                    }
                } else {
                    // When disabled, 䋦 gets the lock drawable. ゅ is first reset to 0 and then set
                    // to the lock id every time.
                    val icon = u356e_2.Э(preference.ಲ, R.drawable.ic_baseline_lock_24)
                    if (preference.䋦 != icon) {
                        preference.䋦 = icon
                        preference.ゅ = 0
                        preference.Ꭾ()
                    }
                    preference.ゅ = R.drawable.ic_baseline_lock_24
                }
            }
        }

        return Unit
    }
}
