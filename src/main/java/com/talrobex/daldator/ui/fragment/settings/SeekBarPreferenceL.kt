package com.talrobex.daldator.ui.fragment.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.handlers.SeekBarListener
import app.handlers.SeekBarPreferenceKeyListener

/**
 * Seek bar row storing an Int; the label next to the bar shows the value while dragging.
 */
open class SeekBarPreferenceL @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.seekBarPreferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    var seekBarValue = 0
        private set
    var min = 0
    var max = 100
    var seekBarIncrement = 0
    var trackingTouch = false
    var updatesContinuously = false
    var showSeekBarValue = true

    @JvmField
    var adjustable = true

    @JvmField
    var seekBar: SeekBar? = null
    private var seekBarValueTextView: TextView? = null

    init {
        val a = context.obtainStyledAttributes(attrs, androidx.preference.R.styleable.SeekBarPreference, defStyleAttr, defStyleRes)
        min = a.getInt(androidx.preference.R.styleable.SeekBarPreference_min, 0)
        max = a.getInt(androidx.preference.R.styleable.SeekBarPreference_android_max, 100)
        seekBarIncrement = a.getInt(androidx.preference.R.styleable.SeekBarPreference_seekBarIncrement, 0)
        adjustable = a.getBoolean(androidx.preference.R.styleable.SeekBarPreference_adjustable, true)
        showSeekBarValue = a.getBoolean(androidx.preference.R.styleable.SeekBarPreference_showSeekBarValue, true)
        updatesContinuously = a.getBoolean(androidx.preference.R.styleable.SeekBarPreference_updatesContinuously, false)
        a.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.setOnKeyListener(SeekBarPreferenceKeyListener(this))
        seekBar = holder.findViewById(androidx.preference.R.id.seekbar) as SeekBar?
        seekBarValueTextView = holder.findViewById(androidx.preference.R.id.seekbar_value) as TextView?
        seekBarValueTextView?.visibility = if (showSeekBarValue) android.view.View.VISIBLE else android.view.View.GONE
        val bar = seekBar ?: return
        bar.setOnSeekBarChangeListener(SeekBarListener(this))
        bar.max = max - min
        if (seekBarIncrement != 0) bar.keyProgressIncrement = seekBarIncrement
        bar.progress = seekBarValue - min
        updateLabelValue(seekBarValue)
        bar.isEnabled = isEnabled
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        setValue(getPersistedInt((defaultValue as? Int) ?: 0))
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

    fun setValue(value: Int) {
        val v = value.coerceIn(min, max)
        if (v != seekBarValue) {
            seekBarValue = v
            updateLabelValue(v)
            persistInt(v)
            notifyChanged()
        }
    }

    /** Stores the bar's position if the change listener accepts it, else moves the bar back. */
    fun syncValueInternal(seekBar: SeekBar) {
        val value = min + seekBar.progress
        if (value != seekBarValue) {
            if (callChangeListener(value)) {
                setValue(value)
            } else {
                seekBar.progress = seekBarValue - min
                updateLabelValue(seekBarValue)
            }
        }
    }

    fun updateLabelValue(value: Int) {
        seekBarValueTextView?.text = value.toString()
    }
}
