/*
 * Resolves a host name and probes it with InetAddress.isReachable, handing back the outcome
 * wrapped in a Result instead of throwing. A plain probe comes first, and only an IPv6 address
 * that fails it gets a second probe scoped to AppUtils.findActiveNetworkInterface.
 */
package app.daldator

import app.decode2.AppLog
import kotlinx.coroutines.CoroutineScope
import java.net.Inet6Address
import java.net.InetAddress

/**
 * Checks whether a host is reachable.
 *
 * If an IPv6 address is not reachable directly, it is tried again
 * scoped to the active network interface.
 */
class HostReachabilityCheck(val host: String, val timeout: Int) : suspend (CoroutineScope) -> Result<Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> {
        return try {
            val inetAddressByName: InetAddress = InetAddress.getByName(host)
            val hostReachable: Boolean = inetAddressByName.isReachable(timeout)
            // Starts true and is cleared only on the paths where every probe failed.
            var hostReachable2: Boolean = true
            if (hostReachable) {
                AppLog // log
            } else if (inetAddressByName is Inet6Address) {
                // Rebuilds the same address bytes with an interface scope attached, so the retry
                // probes the same address through that interface.
                val inet6AddressByAddress: Inet6Address = Inet6Address.getByAddress(null, inetAddressByName.address, AppUtils.findActiveNetworkInterface())
                if (inet6AddressByAddress.isReachable(timeout)) {
                    AppUtils.findActiveNetworkInterface()!!.name
                    AppLog // log
                } else {
                    hostReachable2 = false
                }
            } else {
                hostReachable2 = false
            }
            Result.success(hostReachable2)
        } catch (th: Throwable) {
            Result.failure(th)
        }
    }
}
