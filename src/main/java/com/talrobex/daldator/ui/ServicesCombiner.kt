package com.talrobex.daldator.ui

import android.net.nsd.NsdServiceInfo

class ServicesCombiner {
    /**
     * Pairs the flag and service list as given, with no filtering.
     */
    suspend fun combine(
        p1: Boolean,
        p2: List<NsdServiceInfo>
    ) = Pair(p1, p2)

}
