package app.billing

import com.android.billingclient.api.Purchase

/**
 * A purchases update from the billing library, split by its response code.
 */
sealed class PurchaseResult(val responseCode: Int, val purchases: List<Purchase>) {
    class Success(responseCode: Int, data: List<Purchase>) : PurchaseResult(responseCode, data)
    class Canceled(responseCode: Int, data: List<Purchase>) : PurchaseResult(responseCode, data)
    class Failed(responseCode: Int, data: List<Purchase>) : PurchaseResult(responseCode, data)

    override fun toString(): String = "${javaClass.simpleName}($responseCode, $purchases)"
}
