/*
 * Repairs the stored address of a paired device found by NSD. It finds the pair whose id matches
 * the discovered service and keeps its ip and port if AppUtils.checkHost still succeeds. Otherwise
 * it probes each address the service advertises. The first address that passes is written into the
 * pair, the list is saved through AtvPrefs, and a local "catv" broadcast follows. Nothing is saved
 * when no address passes or no pair matches.
 */
package app.daldator

import android.content.Intent
import android.net.nsd.NsdServiceInfo
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.decode2.DeviceInfo
import app.decode2.Inet6FirstComparator
import app.decode2.AppLog
import app.util.NsdServiceInfoUtils
import com.talrobex.daldator.App
import com.talrobex.daldator.data.AtvPair
import kotlinx.coroutines.CoroutineScope
import java.net.InetAddress

/**
 * Looks for a reachable address of a paired device whose stored address no longer answers,
 * and stores the new address and port.
 */
class IpChangeCheck(val info: NsdServiceInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no stored pairs there is nothing to repair.
        if (AtvPrefs.loadAtvPairs() == null) {
            return
        }
        val loadAtvPairs2: List<AtvPair> = AtvPrefs.loadAtvPairs()!!
        synchronized(loadAtvPairs2) {
            // Reloads the pairs inside the lock, so the lookup works on a fresh list.
            val loadAtvPairs3: List<AtvPair>? = AtvPrefs.loadAtvPairs()
            if (loadAtvPairs3 != null) {
                val firstOrNull: AtvPair? = loadAtvPairs3.firstOrNull { pair ->
                    pair.id == NsdServiceInfoUtils.getPairId(info)
                }
                if (firstOrNull != null) {
                    if (AppUtils.checkHost(firstOrNull.ip, firstOrNull.port()).isSuccess) {
                        AppLog // log
                        return
                    }
                    AppLog // log
                    // Drops addresses without a usable text form, so every candidate can be passed
                    // to checkHost.
                    val list: Iterable<InetAddress> = DeviceInfo.getHostAddressesCompat(info)
                    val mutableListOf: MutableList<InetAddress> = ArrayList()
                    for (inetAddress in list) {
                        val hostAddress: String? = inetAddress.hostAddress
                        if (hostAddress != null && !hostAddress.isEmpty()) {
                            mutableListOf.add(inetAddress)
                        }
                    }
                    // Candidates are probed in the order Inet6FirstComparator gives.
                    val sorted: List<InetAddress> = mutableListOf.sortedWith(Inet6FirstComparator<InetAddress>())
                    val mutableListOf2: MutableList<String> = ArrayList()
                    for (inetAddress2 in sorted) {
                        val hostAddress2: String? = inetAddress2.hostAddress
                        if (hostAddress2 != null) {
                            mutableListOf2.add(hostAddress2)
                        }
                    }
                    val port: Int
                    // An advertised port of 1 is replaced by 7878: a service with port 1 is probed
                    // on 7878, one with port 8009 on 8009.
                    if (info.port == 1) {
                        port = 7878
                    } else {
                        port = info.port
                    }
                    // Stops at the first address that answers; the ones tried before it are only
                    // logged.
                    for (ip in mutableListOf2) {
                        if (AppUtils.checkHost(ip, port).isSuccess) {
                            ip == firstOrNull.ip
                            AppLog // log
                            // Mutates the found pair, then copies it by position into a freshly
                            // loaded list, so only that entry changes on save.
                            firstOrNull.ip = ip
                            firstOrNull.port(port)
                            val loadAtvPairs4: List<AtvPair> = AtvPrefs.loadAtvPairs()!!
                            val index: Int = loadAtvPairs4.indexOfFirst { pair ->
                                pair.id == firstOrNull.id
                            }
                            // If the pair disappeared from the stored list meanwhile, index is -1
                            // and nothing is saved or broadcast.
                            if (index >= 0) {
                                val loadAtvPairs5: List<AtvPair> = AtvPrefs.loadAtvPairs()!!
                                val list22: MutableList<AtvPair> = loadAtvPairs5.toMutableList()
                                list22.set(index, firstOrNull)
                                AtvPrefs.saveAtvPairs(list22)
                                // Listeners are notified only after the new list is saved.
                                LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("catv"))
                                return
                            }
                            AppLog // log
                            return
                        }
                        mutableListOf2.toString()
                        AppLog // log
                    }
                    AppLog // log
                    return
                }
            }
            // Reached when the reload finds no pairs or no pair matches the service id.
            NsdServiceInfoUtils.getPairId(info)
            AppLog // log
        }
    }
}
