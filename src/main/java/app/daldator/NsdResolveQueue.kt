package app.daldator

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.decode2.AppLog
import java.util.LinkedList

/**
 * Manages a queue of pending NSD service resolution operations.
 *
 * Services are resolved one after another. A resolve that fails with
 * error code 3 is retried once.
 */
class NsdResolveQueue(val nsdManager: NsdManager) {
    /**
     * Guards pendingResolves; enqueueing and both listener callbacks take it before touching the
     * queue.
     */
    val lock: Any = Any()
    val pendingResolves: LinkedList<PendingResolve> = LinkedList()

    /**
     * Enqueues a service for resolution.
     *
     * If no resolve is currently pending, starts resolving immediately.
     * A service whose name is already queued is not added again.
     */
    fun enqueueResolve(info: NsdServiceInfo, callback: NsdDiscovery.ResolveCallback) {
        synchronized(lock) {
            // Duplicates are matched by service name only; a repeated name is dropped together
            // with its callback.
            val firstOrNull: PendingResolve? = pendingResolves.firstOrNull { pending ->
                info.serviceName == pending.serviceInfo.serviceName
            }
            if (firstOrNull == null) {
                val pendingResolve: PendingResolve = PendingResolve(info, ResolveListenerImpl(callback))
                pendingResolves.addLast(pendingResolve)
                // Size 1 means the queue was empty and nothing is resolving; otherwise the running
                // resolve's callback starts the next one.
                if (pendingResolves.size == 1) {
                    resolveNext()
                }
            } else {
                info.serviceName
                AppLog // log
            }
        }
    }

    /**
     * Drops the waiting resolves of a lost service. The head is left alone: it is resolving, and
     * its listener pops it.
     */
    fun takeFromResolvable(info: NsdServiceInfo) {
        synchronized(lock) {
            val head = pendingResolves.firstOrNull()
            pendingResolves.removeAll { pending ->
                pending !== head && pending.serviceInfo.serviceName == info.serviceName
            }
        }
    }

    /**
     * Starts resolving the first pending service in the queue.
     */
    fun resolveNext() {
        // Callers must hold lock. The head stays queued while it resolves; only the listener
        // callbacks remove it.
        if (pendingResolves.isEmpty()) {
            return
        }
        val first: PendingResolve = pendingResolves.first
        val first2: NsdServiceInfo = first.serviceInfo
        val resolveListener: ResolveListenerImpl = first.resolveListener
        nsdManager.resolveService(first2, resolveListener)
    }

    /**
     * A pending resolve operation waiting in the queue.
     *
     * @property serviceInfo The service info to resolve
     * @property resolveListener The listener adapter for this resolve
     */
    class PendingResolve(val serviceInfo: NsdServiceInfo, val resolveListener: ResolveListenerImpl)

    /**
     * Inner class that handles individual resolve callbacks.
     *
     * Forwards NsdManager.ResolveListener callbacks to the ResolveCallback
     * and manages queue transitions.
     */
    inner class ResolveListenerImpl(val listener: NsdDiscovery.ResolveCallback) : NsdManager.ResolveListener {
        /**
         * Kept per listener, so each queued service gets a single retry for error code 3.
         */
        var retryAllowed: Boolean = true

        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            // The caller is notified of every failure, including one that is about to be retried.
            listener.onResolveFailed(serviceInfo, errorCode)
            synchronized(lock) {
                if (errorCode == 3 && retryAllowed) {
                    // Retry once, keeping the service in the queue
                    resolveNext()
                    // Cleared after the retry starts, so a second error 3 for the same entry pops
                    // it instead.
                    retryAllowed = false
                } else if (!pendingResolves.isEmpty() && pendingResolves.any { pending ->
                        pending.serviceInfo.serviceName == serviceInfo.serviceName
                    }) {
                    // Remove the failed resolve from the queue
                    pendingResolves.pop()
                    resolveNext()
                } else {
                    resolveNext()
                }
            }
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            listener.onServiceResolved(serviceInfo)
            synchronized(lock) {
                if (!pendingResolves.isEmpty()) {
                    // Removing the head and then resolving the next keeps at most one resolve in
                    // flight.
                    pendingResolves.pop()
                    resolveNext()
                }
            }
        }
    }
}
