package app.daldator

import android.os.Handler
import android.os.Message
import app.decode2.AppLog

/**
 * Handler for resolve service messages in NsdDiscovery.
 *
 * This callback processes resolve service messages and initiates
 * resolution of pending services.
 */
class ResolveMessageCallback(val listener: NsdDiscovery) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        // Only code 1 is consumed; returning false lets the Handler handle other messages itself.
        if (message.what == 1) {
            val count: Int = listener.count
            AppLog // log
            listener.resolvePending()
            return true
        } else {
            return false
        }
    }
}
