package network

import android.content.Context
import app.decode2.ConnectivityManagerProvider
import android.net.NetworkCapabilities

/** True while the active network can reach the local network (Wi-Fi, Ethernet or other transport). */
val Context.isNetworkAvailable: Boolean
    get() {
        val manager = ConnectivityManagerProvider().invoke() ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
