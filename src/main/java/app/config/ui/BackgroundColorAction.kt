package app.config.ui

import android.view.View
import com.talrobex.daldator.tasker.ActivityConfigMessage
import com.talrobex.daldator.tasker.GetMessageInput
import app.daldator.AtvPrefs

class BackgroundColorAction(
    val view: View,
    val message: ActivityConfigMessage,
    val input: GetMessageInput
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // A null argument falls back to the saved title color. A non-Int argument throws
        // ClassCastException.
        val color = it ?: AtvPrefs.getTitleColor()
        input.messageColor = color
        val bgColor = input.messageColor!!
        message.messageColor = bgColor
        view.setBackgroundColor(bgColor)
    }
}
