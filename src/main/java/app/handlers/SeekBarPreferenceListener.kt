/*
 * Keeps a SeekBarPreferenceL2 in step with its SeekBar; drag start and stop set a tracking flag
 * that onProgressChanged reads.
 */
package app.handlers

import android.widget.SeekBar
import com.talrobex.daldator.ui.fragment.settings.SeekBarPreferenceL2

/**
 * 将进度变化同步到 SeekBarPreferenceL2。
 */
class SeekBarPreferenceListener(val preference: SeekBarPreferenceL2) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val preference = preference

        // Because && binds before ||, programmatic changes and drags on a non-persisting
        // preference only update the internal value, while other user changes sync at once.
        // Progress is offset by min, e.g. progress 3 with min 2 gives 5.
        if (!fromUser || !preference.persistChanges && preference.trackingTouch) {
            preference.setValueInternal(progress + preference.min)
        } else {
            preference.syncValue(seekBar)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        preference.trackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val preference = preference
        preference.trackingTouch = false
        // Syncs at drag end only when the deferred value differs from the stored one.
        if (seekBar.progress + preference.min != preference.value) {
            preference.syncValue(seekBar)
        }
    }
}
