package app.common

import app.decode2.DeviceInfo

/**
 * Built-in defaults of the notification shown on the TV (the app's resources, read by DeviceInfo).
 */
object AtvDefaults {
    /** No flag set until the user picks some. */
    const val flags: Int = 0
    val messageColor: Int get() = DeviceInfo.colorNotificationMessage
    val duration: Int get() = DeviceInfo.defaultNotifDuration
    val titleColor: Int get() = DeviceInfo.colorNotificationTitle
    val position: Int get() = DeviceInfo.defaultNotifPosition
    val titleSize: Int get() = DeviceInfo.defaultTitleSize
    val messageSize: Int get() = DeviceInfo.defaultMessageSize
}
