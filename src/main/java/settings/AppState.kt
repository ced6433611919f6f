package settings

import app.decode2.Premium

/**
 * The app's pro state as the worker sees it; reset drops it back to unpaid.
 */
object appState {
    fun reset() {
        Premium.premiumFlow.value = false
    }
}
