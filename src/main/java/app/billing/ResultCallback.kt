package app.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import billing.BillingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The purchases-updated callback of a billing client: it hands each update to the
 * [BillingRepository]'s purchase updates.
 *
 * @param first The coroutine scope of the client's connection.
 * @param second The billing repository.
 */
class ResultCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : PurchasesUpdatedListener {

    /**
     * Called when the purchases have been updated.
     *
     * @param result The result of the billing operation.
     * @param purchases The list of purchases that have been updated.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val coroutineScope = first as CoroutineScope
        val client = second as BillingRepository
        // OK maps to Success, USER_CANCELED to Canceled, and every other code to Failed; a null
        // purchase list becomes empty in all three.
        val listenerResult = when (result.responseCode) {
            BillingResponseCode.OK -> {
                PurchaseResult.Success(
                    responseCode = result.responseCode,
                    data = purchases.orEmpty()
                )
            }

            BillingResponseCode.USER_CANCELED -> {
                PurchaseResult.Canceled(
                    responseCode = result.responseCode,
                    data = purchases.orEmpty()
                )
            }

            else -> {
                PurchaseResult.Failed(
                    responseCode = result.responseCode,
                    data = purchases.orEmpty()
                )
            }
        }
        // The result reaches the listener in a new coroutine, so this method returns before the
        // listener runs.
        coroutineScope.launch {
            client.updates.emit(listenerResult)
        }
    }
}
