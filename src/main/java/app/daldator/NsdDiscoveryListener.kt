package app.daldator

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import app.decode2.AppLog

/**
 * Discovery listener that hands found services to the resolver. If that fails on
 * [android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE] or later, a
 * [NsdManager.ServiceInfoCallback] is registered for the service instead.
 */
class NsdDiscoveryListener(private val discovery: NsdDiscovery): NsdManager.DiscoveryListener {

	override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
		AppLog.warn("Discovery failed: Error code:$errorCode")
		discovery.nsdManager.stopServiceDiscovery(this)
	}

	override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
		AppLog.warn("Discovery failed: Error code:$errorCode")
		discovery.nsdManager.stopServiceDiscovery(this)
	}

	override fun onDiscoveryStarted(regType: String) {
		AppLog.debug("Service discovery started (" + discovery.identity + ")")
		// Collectors see Running only once the platform reports the discovery as started.
		discovery.stateFlow.value = NsdDiscovery.DiscoveryState.Running
	}

	override fun onDiscoveryStopped(serviceType: String) {
		AppLog.debug("Discovery stopped: " + serviceType + " (" + discovery.identity + ")")
		discovery.stateFlow.value = NsdDiscovery.DiscoveryState.Idle
	}

	override fun onServiceFound(service: NsdServiceInfo) {
		AppLog.debug("Service discovery success $service (${discovery.identity})")

		when {
			// Only _daldator._tcp. services, including the trailing dot, are resolved; other types
			// are just logged.
			service.serviceType != "_daldator._tcp." -> AppLog.debug("Unknown Service Type: ${service.serviceType}")
			else -> try {
				// Any throwable from the resolve queue falls through to the callback below; before
				// API 34 the service is then left unresolved.
				discovery.cacheLazy.value.enqueueResolve(service, discovery.ResolveCallback())
			} catch (e: Throwable) {
				// ServiceInfoCallback is only available on API 34 and later
				if (Build.VERSION.SDK_INT >= 34) {
					// The second argument is the executor on which the ServiceInfoListener
					// callbacks run.
					discovery.nsdManager.registerServiceInfoCallback(
						service,
						discovery.clientLazy.value,
						discovery.ServiceCallback(service)
					)
				}
			}
		}
	}

	/**
	 * Services are matched by serviceName alone, so every entry sharing the name is removed, and
	 * servicesFlow receives a copy of the list.
	 */
	override fun onServiceLost(service: NsdServiceInfo) {
		AppLog.warn("service lost: $service (${discovery.identity})")

		// Drop any pending resolve of the lost service
		discovery.cacheLazy.value.takeFromResolvable(service)

		// Remove the service from the found services
		discovery.services.removeIf { it.serviceName == service.serviceName }

		// Publish the remaining services
		discovery.servicesFlow.value = discovery.services.toList()
	}

}
