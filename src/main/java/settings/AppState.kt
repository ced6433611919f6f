package settings

import app.decode2.Premium

/** The pro state the app keeps between verifications. */
object appState {
    /** Drops the pro state (after repeated failures to verify the purchases). */
    fun reset() {
        Premium.premiumFlow.value = false
    }
}
