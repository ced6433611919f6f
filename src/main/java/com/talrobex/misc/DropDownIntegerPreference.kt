package com.talrobex.misc

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DropDownPreference
import com.talrobex.daldator.R

/**
 * Preference used to store Int values from DropDownPreference
 */
@Suppress("unused")
class DropDownIntegerPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.dropdownPreferenceStyle,
    defStyleRes: Int = defStyleAttr
) : DropDownPreference(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The list matches entries by string, so the stored Int is turned back into its text form.
     * With no stored key, the caller's default is returned.
     */
    override fun getPersistedString(defaultReturnValue: String?): String? {
        return if (sharedPreferences!!.contains(key))
            getPersistedInt(0).toString()
        else
            defaultReturnValue
    }

    override fun setValue(value: String?) {
        // A null selection leaves the stored Int unchanged.
        if (value == null) return
        // Entry values must be integer strings, or toInt throws NumberFormatException.
        persistInt(value.toInt())
        // the list's own value (summary and selection) follows; its write is kept as the Int
        super.setValue(value)
    }

    /** The list persists its value as text: it is stored as the Int instead. */
    override fun persistString(value: String?): Boolean = value != null && persistInt(value.toInt())

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return a.getInt(index, 0).toString()
    }
}
