/*
 * Reads the purchases already on record once, then streams purchase updates to PurchasesCollector
 * until the calling coroutine is cancelled. Both steps read billingKtx from the same activity.
 */
package com.talrobex.daldator.ui

import app.decode2.AppLog
import app.decode2.Premium
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import app.billing.ConnectedClientFlow

class BillingLauncher(
    private val activity: PhoneActivity
) {
    suspend fun run(scope: CoroutineScope): Unit {
        // If the query or the connection throws, the failure is dropped and the update stream
        // below still starts.
        runCatching {
            val core = activity.billingKtx
            ConnectedClientFlow(core.connectedClient) { core.queryPurchases(it) }.first()
        }.onSuccess {
            AppLog.debug(it.toString())
            Premium.verifyPurchases(it)
        }

        val core = activity.billingKtx
        // transformLatest restarts the update stream whenever a new connected client is emitted,
        // so updates always come from the latest connection.
        val updates = core.connectedClient.transformLatest { emitAll(core.purchaseUpdates) }
        val purchasesCollector = PurchasesCollector(activity)
        updates.collect(purchasesCollector)
    }
}
