package app.overlay

import app.notice.NotificationData

/**
 * One message waiting for, or on, the overlay; [delay] is how long it stays, in seconds. A duration
 * of 1 is "Never" (the Tasker message's label): delay 0, which the overlay's waiter keeps forever.
 */
class OverlayRequest(val data: NotificationData) {
    val delay: Long
        get() = if (data.duration == 1) 0L else data.duration.toLong()
}
