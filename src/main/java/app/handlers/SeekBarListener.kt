/*
 * Bridges a SeekBar to a SeekBarPreferenceL. During a drag, trackingTouch holds off saving unless
 * updatesContinuously is set, while the label keeps following the thumb. Releasing the thumb saves
 * any changed value.
 */
package app.handlers

import android.widget.SeekBar
import com.talrobex.daldator.ui.fragment.settings.SeekBarPreferenceL

class SeekBarListener(
    val preference: SeekBarPreferenceL,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val owner = preference
        if (fromUser && (owner.updatesContinuously || !owner.trackingTouch)) {
            owner.syncValueInternal(seekBar)
        } else {
            // The label shows progress plus min, e.g. progress 3 with min 5 shows 8.
            owner.updateLabelValue(progress + owner.min)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        preference.trackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val owner = preference
        owner.trackingTouch = false
        if (seekBar.progress + owner.min != owner.seekBarValue) {
            owner.syncValueInternal(seekBar)
        }
    }
}
