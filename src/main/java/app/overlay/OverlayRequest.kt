package app.overlay

import app.notice.NotificationData

/** One message waiting for, or on, the overlay; [delay] is how long it stays, in seconds. */
class OverlayRequest(val data: NotificationData) {
    val delay: Long
        get() = data.duration.toLong()
}
