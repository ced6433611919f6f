package app.notice

import android.content.Context
import app.decode2.DeviceInfo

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
            return NotificationData(
                title = props.title,
                titleSize = props.titleSize ?: DeviceInfo.defaultTitleSize.toFloat(),
                titleColor = props.titleColor ?: DeviceInfo.colorNotificationTitle,
                message = props.message,
                messageSize = props.messageSize ?: DeviceInfo.defaultMessageSize.toFloat(),
                messageColor = props.messageColor ?: DeviceInfo.colorNotificationMessage,
                sender = props.sender,
                icon = props.icon,
                smallIcon = props.smallIcon,
                bigImage = props.bigImage,
                backgroundColor = props.backgroundColor ?: DeviceInfo.colorNotificationWindow,
                position = props.position ?: DeviceInfo.defaultNotifPosition,
                duration = props.duration ?: DeviceInfo.defaultNotifDuration,
                prio = props.prio,
                interact = props.interact ?: false,
                wakeup = props.wakeup ?: false,
                notificationSound = props.notificationSound ?: true
            )
        }
    }
}
