// Stand-in for the hex input filters of the colour picker library (not served).
package com.rarepebble.colorpicker

import android.text.InputFilter

object ColorInputFilters {
    /** Hex digits only, at most AARRGGBB. */
    @JvmField
    val FILTERS: Array<InputFilter> = arrayOf(
        InputFilter.LengthFilter(8),
        InputFilter { source, start, end, _, _, _ ->
            val kept = source.subSequence(start, end).filter { it.isDigit() || it.uppercaseChar() in 'A'..'F' }
            if (kept.length == end - start) null else kept
        },
    )
}
