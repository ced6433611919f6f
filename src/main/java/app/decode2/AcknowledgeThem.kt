package app.decode2

import app.billing.BillingHelper
import app.token.PurchaseToken
import com.android.billingclient.api.Purchase

/**
 * Acknowledges purchases in order. A missing token throws and leaves the later purchases
 * unacknowledged.
 */
suspend inline fun acknowledgeThem(purchases: ArrayList<Purchase>, helper: BillingHelper) {
    for (purchase in purchases) {
        val purchaseToken = PurchaseToken()

        purchaseToken.token = purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")

        helper.acknowledge(purchaseToken)
    }
}
