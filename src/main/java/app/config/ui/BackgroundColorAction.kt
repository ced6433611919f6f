/*
 * Applies a chosen message color to the input, the message and the view's background, so all three
 * end up with the same value.
 */
package app.config.ui

import android.view.View
import com.talrobex.daldator.tasker.ActivityConfigMessage
import com.talrobex.daldator.tasker.GetMessageInput
import app.daldator.AtvPrefs
import app.common.AtvDefaults
import app.sort.AtvSettings
import com.talrobex.daldator.R

class BackgroundColorAction(
    val view: View,
    val message: ActivityConfigMessage,
    val input: GetMessageInput
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // A null argument falls back to the saved message color.
        val color = it ?: AtvPrefs.getSettings().let { store ->
            store.prefs.getInt(AtvSettings.prefKey(R.string.key_pref_atv_message_color), AtvDefaults.messageColor)
        }
        input.messageColor = color
        val bgColor = input.messageColor!!
        message.messageColor = bgColor
        view.setBackgroundColor(bgColor)
    }
}
