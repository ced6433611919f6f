package app.notice

import android.content.Context
import com.talrobex.daldator.R

/**
 * A message as the TV shows it: the phone's [PopupProps] with every unset value taken from the
 * TV's defaults.
 */
class NotificationData(
    val title: String?,
    val titleSize: Float,
    val titleColor: Int,
    val message: String?,
    val messageSize: Float,
    val messageColor: Int,
    val sender: String?,
    val icon: String?,
    val smallIcon: String?,
    val bigImage: String?,
    val backgroundColor: Int,
    val position: Int,
    val duration: Int,
    val prio: Int?,
    val interact: Boolean,
    val wakeup: Boolean,
    val notificationSound: Boolean
) {
    /** The big image (URL or Base64), read by the layout listener. */
    fun getText(): String? = bigImage

    companion object {
        @JvmStatic
        fun from(context: Context, props: PopupProps): NotificationData {
            val res = context.resources
            return NotificationData(
                title = props.title,
                titleSize = props.titleSize ?: res.getInteger(R.integer.default_title_size).toFloat(),
                titleColor = props.titleColor ?: context.getColor(R.color.color_notification_title),
                message = props.message,
                messageSize = props.messageSize ?: res.getInteger(R.integer.default_message_size).toFloat(),
                messageColor = props.messageColor ?: context.getColor(R.color.color_notification_message),
                sender = props.sender,
                icon = props.icon,
                smallIcon = props.smallIcon,
                bigImage = props.bigImage,
                backgroundColor = props.backgroundColor ?: context.getColor(R.color.color_notification_window),
                position = props.position ?: res.getInteger(R.integer.default_notif_position),
                duration = props.duration ?: res.getInteger(R.integer.default_notif_duration),
                prio = props.prio,
                interact = props.interact ?: false,
                wakeup = props.wakeup ?: false,
                notificationSound = props.notificationSound ?: true
            )
        }
    }
}
