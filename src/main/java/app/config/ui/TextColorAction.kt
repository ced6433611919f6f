/*
 * Applies a nullable color to the input's titleColor, then reads it back from the input. The value
 * read back goes to the message's boxColor and the view's background.
 */
package app.config.ui

import android.view.View
import com.talrobex.daldator.tasker.ActivityConfigMessage
import com.talrobex.daldator.tasker.GetMessageInput
import app.daldator.AtvPrefs

class TextColorAction(
    val view: View,
    val message: ActivityConfigMessage,
    val input: GetMessageInput
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // A null argument falls back to AtvPrefs.titleColor.
        val color = it ?: AtvPrefs.getTitleColor()
        input.titleColor = color
        val titleColor = input.titleColor!!
        message.boxColor = titleColor
        view.setBackgroundColor(titleColor)
    }
}
