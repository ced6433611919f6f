/*
 * Acknowledges each purchase in turn through the billing repository, one AcknowledgePurchaseParams
 * per purchase. A missing token throws and stops the loop, so later purchases stay unacknowledged.
 */
package app.decode2

import billing.BillingRepository
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase

suspend inline fun acknowledgeThem(purchases: ArrayList<Purchase>, helper: BillingRepository) {
    for (purchase in purchases) {
        val purchaseToken = AcknowledgePurchaseParams.newBuilder()

        purchaseToken.setPurchaseToken(purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set"))

        helper.acknowledge(purchaseToken.build())
    }
}
