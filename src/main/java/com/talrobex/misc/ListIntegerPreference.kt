package com.talrobex.misc

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.talrobex.daldator.R

/**
 * Preference used to store Int values from ListPreference
 */
class ListIntegerPreference(context: Context, attrs: AttributeSet?) :
    ListPreference(context, attrs, R.attr.preferenceStyle, R.attr.preferenceStyle) {

    /**
     * Returns the stored Int as text so it matches the entry values. A missing key gives the
     * default.
     */
    override fun getPersistedString(defaultReturnValue: String?): String? {
        return if (sharedPreferences!!.contains(key))
            getPersistedInt(0).toString()
        else
            defaultReturnValue
    }

    override fun setValue(value: String?) {
        // A null value keeps the previous Int.
        if (value == null) return
        // Throws NumberFormatException if an entry value is not an integer.
        persistInt(value.toInt())
        super.setValue(value)
    }

    /** The list persists its value as text: it is stored as the Int instead. */
    override fun persistString(value: String?): Boolean = value != null && persistInt(value.toInt())

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return a.getInt(index, 0).toString()
    }
}
