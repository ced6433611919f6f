package com.talrobex.daldator.ui.fragment.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.preference.PreferenceViewHolder
import app.handlers.SeekBarPreferenceListener
import app.handlers.SeekBarPreference2KeyListener

/**
 * The same seek bar row as [SeekBarPreferenceL], under the member names its own listeners use;
 * unless persistChanges is set, a drag stores on release.
 */
class SeekBarPreferenceL2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.seekBarPreferenceStyle,
    defStyleRes: Int = 0
) : SeekBarPreferenceL(context, attrs, defStyleAttr, defStyleRes) {

    val value: Int
        get() = seekBarValue

    var persistChanges: Boolean
        get() = updatesContinuously
        set(persist) {
            updatesContinuously = persist
        }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.setOnKeyListener(SeekBarPreference2KeyListener(this))
        seekBar?.setOnSeekBarChangeListener(SeekBarPreferenceListener(this))
    }

    fun syncValue(seekBar: SeekBar) = syncValueInternal(seekBar)

    fun setValueInternal(value: Int) = updateLabelValue(value)
}
