// Stand-in for com.rarepebble.colorpicker.ColorPreference (colour picker library, not served).
package com.rarepebble.colorpicker

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.preference.DialogPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceViewHolder
import android.view.View
import android.view.ViewGroup

/**
 * Stores a colour Int under its key. The dialog is shown through [showDialog]; its neutral button
 * (shown when app:colorpicker_selectNoneButtonText is set) removes the stored value.
 */
class ColorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {

    /** Colour shown when nothing is stored. */
    var defaultColor: Int? = null

    /** Colour that stands for "no value" (the neutral button). */
    var noneColor: Int? = null

    var color: Int?
        get() = if (sharedPreferences?.contains(key) == true) getPersistedInt(0) else defaultColor
        set(value) {
            if (!callChangeListener(value)) return
            if (value == null) {
                sharedPreferences?.edit()?.remove(key)?.apply()
            } else {
                persistInt(value)
            }
            notifyChanged()
        }

    var selectNoneButtonText: CharSequence? = null

    init {
        isPersistent = true
        val ns = "http://schemas.android.com/apk/res-auto"
        val res = attrs?.getAttributeResourceValue(ns, "colorpicker_selectNoneButtonText", 0) ?: 0
        selectNoneButtonText = if (res != 0) context.getText(res) else attrs?.getAttributeValue(ns, "colorpicker_selectNoneButtonText")
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        val text = a.getString(index) ?: return null
        return runCatching { Color.parseColor(text) }.getOrNull() ?: text.toIntOrNull()
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        if (defaultValue is Int) defaultColor = defaultValue
    }

    /** The swatch sits in the row's widget frame. */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val frame = holder.findViewById(android.R.id.widget_frame) as? ViewGroup ?: return
        frame.removeAllViews()
        val size = (32 * context.resources.displayMetrics.density).toInt()
        frame.addView(View(context).apply {
            background = ColorDrawable(color ?: noneColor ?: Color.TRANSPARENT)
        }, ViewGroup.LayoutParams(size, size))
        frame.visibility = View.VISIBLE
    }

    fun showDialog(fragment: PreferenceFragmentCompat) {
        val picker = ColorPickerView(fragment.requireContext())
        picker.color = color ?: noneColor ?: Color.GRAY
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setTitle(dialogTitle ?: title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> color = picker.color }
            .setNegativeButton(android.R.string.cancel, null)
        selectNoneButtonText?.let { builder.setNeutralButton(it) { _, _ -> color = null } }
        builder.show()
    }
}
