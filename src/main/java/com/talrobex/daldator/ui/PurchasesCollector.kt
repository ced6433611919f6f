/*
 * Handles each billing result. On OK, it acknowledges the qualifying purchases in the background
 * and verifies premium status. Non-OK results are only logged.
 */
package com.talrobex.daldator.ui

import app.list.TextCodec
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import app.billing.PurchaseResult
import app.decode2.AppLog
import app.decode2.Premium
import app.decode2.acknowledgeThem
import app.handlers2.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject

// Encoded string table
private val short_ = shortArrayOf(1025, 1028, 1027, 1042, 1049, 1040, 1026, 1044, 1026, 457, 459, 451, 454,
    455, 479, 452, 461, 460, 463, 461, 460, 1035, 1024, 1029, 1029, 1024, 1031, 1038, 1058, 1053, 1041)

class PurchasesCollector(
    private val activity: PhoneActivity
) : FlowCollector<PurchaseResult> {
    override suspend fun emit(value: PurchaseResult) {
        AppLog.debug(value.toString())
        if (value.responseCode == BillingClient.BillingResponseCode.OK) {
            val core = activity.billingKtx
            value.purchases.filterTo(mutableListOf()) {
                // optBoolean defaults to true, so a purchase is kept only when its JSON has this
                // field set explicitly to false. A missing field or true excludes the purchase.
                !JSONObject(it.originalJson).optBoolean(TextCodec.decode(short_, 9, 12, 424), true)
            }.let {
                // The job runs in the activity's lifecycleScope on a copy of the filtered list. A
                // non-null completion cause, either failure or cancellation, goes to ErrorLogger.
                ErrorLogger()
                    .let { logger ->
                        activity.lifecycleScope.launch { acknowledgeThem(ArrayList(it), core) }
                            .invokeOnCompletion { cause ->
                                cause?.let {
                                    logger.invoke(
                                        it
                                    )
                                }
                            }
                    }
            }
            // This runs on all purchases in the result right after the launch, without waiting for
            // acknowledgement to finish.
            Premium.verifyPurchases(value.purchases)
        }
    }
}
