package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Follows the screen saver: registered by App for the dreaming started/stopped broadcasts.
 */
class StateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_DREAMING_STARTED -> state = true
            Intent.ACTION_DREAMING_STOPPED -> state = false
        }
    }

    companion object {
        @Volatile
        private var state: Boolean? = null

        /** True while dreaming, false after it stopped, null before the first broadcast. */
        @JvmStatic
        fun currentState(): Boolean? = state
    }
}
