// Stand-in for com.rarepebble.colorpicker.ColorPickerView (colour picker library, not served).
package com.rarepebble.colorpicker

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar

/**
 * A swatch (header), a hex field (input) and red/green/blue bars (footer).
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val header: View = View(context)
    val input: EditText = EditText(context)
    val footer: LinearLayout = LinearLayout(context)
    private val bars = List(3) { SeekBar(context).apply { max = 255 } }
    private var updating = false

    var color: Int = Color.GRAY
        set(value) {
            field = value
            updating = true
            header.setBackgroundColor(value)
            bars[0].progress = Color.red(value)
            bars[1].progress = Color.green(value)
            bars[2].progress = Color.blue(value)
            if (!input.hasFocus()) input.setText(String.format("%08X", value))
            updating = false
        }

    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, pad * 3))
        input.isSingleLine = true
        input.filters = ColorInputFilters.FILTERS
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        footer.orientation = VERTICAL
        bars.forEach { bar ->
            footer.addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!updating) color = Color.argb(Color.alpha(color), bars[0].progress, bars[1].progress, bars[2].progress)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
        addView(footer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: return
                if (updating || (text.length != 6 && text.length != 8)) return
                val parsed = text.toLongOrNull(16) ?: return
                color = if (text.length == 6) (0xFF000000 or parsed).toInt() else parsed.toInt()
            }
        })
        color = Color.GRAY
    }
}
