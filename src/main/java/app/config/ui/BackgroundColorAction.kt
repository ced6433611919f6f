package app.config.ui

import android.view.View
import app.functions.Callback
import com.talrobex.daldator.tasker.ActivityConfigMessage
import com.talrobex.daldator.tasker.GetMessageInput
import app.daldator.AtvPrefs

class BackgroundColorAction(
    val view: View,
    val message: ActivityConfigMessage,
    val input: GetMessageInput
) : Callback {
    override fun invoke(it: Any?) {
        // A null argument falls back to the saved title color. A non-Int argument throws
        // ClassCastException.
        val color = it as Int? ?: AtvPrefs.titleColor
        input.bgColor = color
        val bgColor = input.bgColor!!
        message.titleColor = bgColor
        view.setBackgroundColor(bgColor)
    }
}
