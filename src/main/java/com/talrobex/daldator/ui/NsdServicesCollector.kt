/*
 * Logs each emitted list of discovered services, then runs an IpChangeCheck for every service on
 * the IO dispatcher.
 */
package com.talrobex.daldator.ui

import android.net.nsd.NsdServiceInfo
import app.decode2.AppLog
import app.daldator.IpChangeCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

object NsdServicesCollector : FlowCollector<List<NsdServiceInfo>> {
    override suspend fun emit(value: List<NsdServiceInfo>) {
        AppLog.debug(value.toString())
        value.forEach {
            // withContext suspends until each check finishes, so services are checked one at a
            // time, in list order.
            withContext(Dispatchers.IO, IpChangeCheck(it))
        }
    }
}
