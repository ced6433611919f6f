package app.decode2

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The "pro" state of this install. It starts unpaid and turns paid only when the billing library
 * returns a purchase in the purchased state.
 */
object Premium {
    @JvmField
    val premiumFlow = MutableStateFlow(false)

    @JvmStatic
    fun isPremium(): Boolean = premiumFlow.value

    @JvmStatic
    fun verifyPurchases(purchases: List<Purchase>) {
        premiumFlow.value = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }
}
