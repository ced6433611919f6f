package app.decode2

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The pro purchase state: unpaid until a purchase is verified.
 */
object Premium {
    @JvmField
    val premiumFlow = MutableStateFlow(false)

    @JvmStatic
    val isPremium: Boolean
        get() = premiumFlow.value

    /** Pro when a purchase is purchased and acknowledged. */
    @JvmStatic
    fun verifyPurchases(purchases: List<Purchase>) {
        premiumFlow.value = purchases.any {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged
        }
    }
}
