package app.config.ui

import android.view.View
import app.functions.Callback
import com.talrobex.daldator.tasker.ActivityConfigMessage
import com.talrobex.daldator.tasker.GetMessageInput
import app.daldator.AtvPrefs

class StrokeColorAction(
    val view: View,
    val message: ActivityConfigMessage,
    val input: GetMessageInput
) : Callback {
    override fun invoke(it: Any?) {
        // With no color supplied, the stroke takes AtvPrefs.bgColor. Because of that fallback, the
        // stroke color read back below is never null.
        val color = it as Int? ?: AtvPrefs.bgColor
        input.strokeColor = color
        val strokeColor = input.strokeColor!!
        message.strokeColor = strokeColor
        view.setBackgroundColor(strokeColor)
    }
}
