package app.config.ui

import android.view.View
import app.functions.Callback
import com.talrobex.daldator.tasker.ActivityConfigMessage
import com.talrobex.daldator.tasker.GetMessageInput
import app.daldator.AtvPrefs

class TextColorAction(
    val view: View,
    val message: ActivityConfigMessage,
    val input: GetMessageInput
) : Callback {
    override fun invoke(it: Any?) {
        // A null argument falls back to AtvPrefs.titleColor. Any non-Int value throws
        // ClassCastException on this cast.
        val color = it as Int? ?: AtvPrefs.titleColor
        input.titleColor = color
        val titleColor = input.titleColor!!
        message.boxColor = titleColor
        view.setBackgroundColor(titleColor)
    }
}
