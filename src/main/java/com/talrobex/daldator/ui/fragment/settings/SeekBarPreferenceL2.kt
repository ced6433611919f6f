package com.talrobex.daldator.ui.fragment.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.handlers.SeekBarPreferenceListener
import app.handlers.SeekBarPreference2KeyListener

/**
 * Seek bar row storing an Int; unless persistChanges is set, a drag stores on release.
 */
class SeekBarPreferenceL2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.seekBarPreferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    var value = 0
        private set
    var min = 0
    var max = 100
    var seekBarIncrement = 0
    var trackingTouch = false
    var persistChanges = false
    var showSeekBarValue = true

    @JvmField
    var adjustable = true

    @JvmField
    var seekBar: SeekBar? = null
    private var valueTextView: TextView? = null

    init {
        val a = context.obtainStyledAttributes(attrs, androidx.preference.R.styleable.SeekBarPreference, defStyleAttr, defStyleRes)
        min = a.getInt(androidx.preference.R.styleable.SeekBarPreference_min, 0)
        max = a.getInt(androidx.preference.R.styleable.SeekBarPreference_android_max, 100)
        seekBarIncrement = a.getInt(androidx.preference.R.styleable.SeekBarPreference_seekBarIncrement, 0)
        adjustable = a.getBoolean(androidx.preference.R.styleable.SeekBarPreference_adjustable, true)
        showSeekBarValue = a.getBoolean(androidx.preference.R.styleable.SeekBarPreference_showSeekBarValue, true)
        persistChanges = a.getBoolean(androidx.preference.R.styleable.SeekBarPreference_updatesContinuously, false)
        a.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.setOnKeyListener(SeekBarPreference2KeyListener(this))
        seekBar = holder.findViewById(androidx.preference.R.id.seekbar) as SeekBar?
        valueTextView = holder.findViewById(androidx.preference.R.id.seekbar_value) as TextView?
        valueTextView?.visibility = if (showSeekBarValue) android.view.View.VISIBLE else android.view.View.GONE
        val bar = seekBar ?: return
        bar.setOnSeekBarChangeListener(SeekBarPreferenceListener(this))
        bar.max = max - min
        if (seekBarIncrement != 0) bar.keyProgressIncrement = seekBarIncrement
        bar.progress = value - min
        setValueInternal(value)
        bar.isEnabled = isEnabled
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        setValue(getPersistedInt((defaultValue as? Int) ?: 0))
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

    fun setValue(newValue: Int) {
        val v = newValue.coerceIn(min, max)
        if (v != value) {
            value = v
            setValueInternal(v)
            persistInt(v)
            notifyChanged()
        }
    }

    /** Stores the bar's position if the change listener accepts it, else moves the bar back. */
    fun syncValue(seekBar: SeekBar) {
        val newValue = min + seekBar.progress
        if (newValue != value) {
            if (callChangeListener(newValue)) {
                setValue(newValue)
            } else {
                seekBar.progress = value - min
                setValueInternal(value)
            }
        }
    }

    fun setValueInternal(value: Int) {
        valueTextView?.text = value.toString()
    }
}
