/*
 * Applies a color to the input's bgColor, the message's titleColor and the view's background. A
 * null argument falls back to AtvPrefs.getBgColor().
 */
package app.config.ui

import android.view.View
import com.talrobex.daldator.tasker.ActivityConfigMessage
import com.talrobex.daldator.tasker.GetMessageInput
import app.daldator.AtvPrefs

class StrokeColorAction(
    val view: View,
    val message: ActivityConfigMessage,
    val input: GetMessageInput
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        val color = it ?: AtvPrefs.getBgColor()
        input.bgColor = color
        val strokeColor = input.bgColor!!
        message.titleColor = strokeColor
        view.setBackgroundColor(strokeColor)
    }
}
