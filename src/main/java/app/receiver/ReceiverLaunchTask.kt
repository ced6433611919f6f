package app.receiver

import android.content.Context
import com.talrobex.daldator.receiver.ContactReceiver

/**
 * Posted by PhoneStateReceiver when the phone rings: sends the call as an alert, the caller's
 * number as the message (replaced by the contact name when one is found).
 */
class ReceiverLaunchTask(
    val receiver: ContactReceiver,
    val title: String,
    val number: String?,
    val context: Context
) : Runnable {
    override fun run() {
        ContactReceiver.send(true, context, number, title, number ?: "")
    }
}
