package app.decode2

import app.overlay.OverlayRequest
import timber.log.Timber

/** Logs each step of a request's way through the overlay (queued/shown, then cleared). */
object RequestTracker {
    @JvmStatic
    fun track(request: OverlayRequest) {
        Timber.d("overlay request %s (%d s)", Integer.toHexString(request.hashCode()), request.delay)
    }
}
