/*
 * Runs DNS-SD discovery for one service type and keeps found services in a list keyed by service
 * name. The list is published as immutable copies through StateFlows. startDiscovery takes a Wi-Fi
 * multicast lock, creates the discovery listener and optionally posts a timeout message to a
 * main-looper handler; stopDiscovery undoes all three. Resolve and service-info callbacks feed
 * addOrUpdateService, which validates each service, replaces any entry with the same name and
 * emits both the list and the newest service. Lost services are removed by name.
 */
package app.daldator

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.asLiveData
import app.decode2.AppLog
import app.nsd.NsdValidator
import app.support.LazyFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.Executors

@SuppressLint("HandlerLeak")
class NsdDiscovery(val context: Context) {


    /**
     * Set by startDiscovery and cleared by stopDiscovery; while it is non-null, further starts are
     * ignored.
     */
    var discoveryListener: NsdDiscoveryListener? = null

    sealed class DiscoveryState {
        data object Idle : DiscoveryState()
        data object Running : DiscoveryState()
    }


    private val nsdManagerLazy = lazy {
        context.getSystemService(NsdManager::class.java)
    }
    /**
     * Built on first use and cast to NsdResolveQueue; startDiscovery clears its pendingResolves
     * while holding its lock.
     */
    val cacheLazy = lazy { LazyFactory(1, this).invoke() as NsdResolveQueue }
    /**
     * Null when no WifiManager is available; every use goes through ?., so discovery still
     * proceeds without the lock.
     */
    private val multicastLockLazy = lazy {
        context.getSystemService(WifiManager::class.java)
            ?.createMulticastLock(NsdDiscovery::class.java.simpleName)
    }
    val clientLazy = lazy { Executors.newSingleThreadExecutor() }

    /**
     * Delayed what=1 messages posted here carry the discovery timeout; ResolveMessageCallback
     * receives them on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), ResolveMessageCallback(this))

    val stateFlow = MutableStateFlow<DiscoveryState>(DiscoveryState.Idle)
    /**
     * The mutable backing list; servicesFlow always receives a toList copy, so collectors never
     * see later changes to it.
     */
    val services = mutableListOf<NsdServiceInfo>()
    val servicesFlow = MutableStateFlow(emptyList<NsdServiceInfo>())
    private val resolvedFlow = MutableStateFlow<NsdServiceInfo?>(null)
    val resolvedFlowView = resolvedFlow.asSharedFlow()
    /**
     * A read-only view of the services list, not of stateFlow.
     */
    val stateView = servicesFlow.asStateFlow()
    init {
        servicesFlow.asLiveData()
        stateFlow.value = DiscoveryState.Idle
    }
    val identity = hashCode()


    /**
     * A failed resolve is only logged; a successful one goes through the same validation and
     * replacement as updates.
     */
    inner class ResolveCallback : NsdManager.ResolveListener {
        override fun onResolveFailed(
            serviceInfo: NsdServiceInfo,
            errorCode: Int,
        ) {
            AppLog.info("Resolve failed: ${errorCode} of ${serviceInfo.serviceName}")
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            AppLog.debug("Resolve Succeeded. $serviceInfo")
            addOrUpdateService(serviceInfo)

        }
    }

    inner class ServiceCallback(val serviceInfo: NsdServiceInfo) :
        NsdManager.ServiceInfoCallback {

        override fun onServiceInfoCallbackRegistrationFailed(errorCode: Int) {

            AppLog.info("onServiceInfoCallbackRegistrationFailed: ${errorCode}")
        }

        override fun onServiceInfoCallbackUnregistered() {
            AppLog.debug("onServiceInfoCallbackUnregistered $serviceInfo")

        }

        /**
         * Removes by name and publishes a fresh copy, so collectors see the service disappear.
         */
        override fun onServiceLost() {
            AppLog.info("onServiceLost $serviceInfo")
            services.removeIf {
                it.serviceName == serviceInfo.serviceName
            }

            servicesFlow.value = services.toList()
        }

        /**
         * The parameter shadows the constructor's serviceInfo, so the updated details are the ones
         * stored.
         */
        override fun onServiceUpdated(serviceInfo: NsdServiceInfo) {
            AppLog.debug("onServiceUpdated: $serviceInfo")
            addOrUpdateService(serviceInfo)
        }

    }

    /**
     * Removing before adding keeps at most one entry per name; a service "tv" reported twice ends
     * up as one entry holding the later info. Synchronisation keeps concurrent callbacks from
     * interleaving these steps.
     */
    @Synchronized
    private fun addOrUpdateService(serviceInfo: NsdServiceInfo) {
        // Services that fail validation are ignored
        if (NsdValidator.validate(serviceInfo) == null) {
            return
        }

        services.removeIf {
            it.serviceName == serviceInfo.serviceName
        }
        services.add(serviceInfo)
        servicesFlow.value = services.toList()
        resolvedFlow.value = serviceInfo
    }



    val nsdManager: NsdManager
        get() = nsdManagerLazy.value

    /** Services found so far, for the timeout message's log. */
    val count: Int
        get() = services.size

    /** Ends a discovery started with a timeout once the timeout message arrives. */
    fun resolvePending() = stopDiscovery()

    fun startDiscovery(timeout: Long? = null) {
        // Ignored while a listener exists or while a what=1 message is pending. That message is
        // removed in stopDiscovery, so a stopped discovery can be started again.
        if (discoveryListener != null || handler.hasMessages(1))
            return

        // A null or non-positive timeout posts no timer; 5000 posts what=1 to arrive after five
        // seconds.
        if (timeout != null && timeout > 0)
            handler.sendEmptyMessageDelayed(1, timeout)

        // Acquired before discovery begins; stopDiscovery releases it.
        multicastLockLazy.value?.acquire()
        val discoveryListener = NsdDiscoveryListener(this)
        this.discoveryListener = discoveryListener

        // Each run starts from an empty list and an empty resolve queue, and servicesFlow gets a
        // new empty list so collectors see the reset.
        services.clear()
        val cache = cacheLazy.value
        synchronized(cache.lock) {
            cache.pendingResolves.clear()
        }
        servicesFlow.value = ArrayList()

        // The listener passed here is the stored instance that stopServiceDiscovery later needs.
        nsdManager.discoverServices(
            SERVICE_TYPE_TCP, NsdManager.PROTOCOL_DNS_SD, discoveryListener
        )
    }

    fun stopDiscovery() {
        // Removing the timeout first means an early stop leaves no pending message to block the
        // next start.
        handler.removeMessages(1)
        val discoveryListener = discoveryListener
        if (discoveryListener != null) {

            try {
                // NsdManager throws IllegalArgumentException for a listener it does not hold;
                // ignoring it lets the cleanup below still run.
                nsdManager.stopServiceDiscovery(discoveryListener)
            } catch (e: IllegalArgumentException) {
            }


            try {
                multicastLockLazy.value?.release()
            } catch (e: Exception) {
            }
            // Cleared last, so the next startDiscovery passes its guard.
            this.discoveryListener = null
        }
    }

    private companion object {
        const val SERVICE_TYPE_TCP = "_daldator._tcp."
    }

}
