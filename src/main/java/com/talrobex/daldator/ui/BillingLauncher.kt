package com.talrobex.daldator.ui

import app.decode2.AppLog
import app.decode2.Premium
import app.billing.ObserveUpdatesContinuation
import billing.PurchasesQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import app.billing.ConnectedClientFlow

class BillingLauncher(
    private val activity: PhoneActivity
) {
    suspend fun run(scope: CoroutineScope): Unit {
        // A failed first query is swallowed, so watching for updates below still starts.
        runCatching {
            val core = activity.authHelper
            ConnectedClientFlow(core.clientFlow, PurchasesQuery(core, null)).first()
        }.onSuccess {
            AppLog.debug(it.toString())
            Premium.verifyPurchases(it)
        }

        val core = activity.authHelper
        // transformLatest drops the previous client's watcher whenever clientFlow emits a new
        // client.
        val updates = core.clientFlow.transformLatest(ObserveUpdatesContinuation(core, null))
        val purchasesCollector = PurchasesCollector(activity)
        updates.collect(purchasesCollector)
    }
}
