package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Play billing: a connected client, and the purchases it reports.
 */
class BillingRepository(context: Context) {
    private val client: BillingClient = BillingClient.newBuilder(context)
        .setListener { _, _ -> }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** Emits the client once connected; fails when the connection can't be set up. */
    val connectedClient: Flow<BillingClient> = callbackFlow {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) trySend(client)
                else close(IllegalStateException("billing setup: ${result.responseCode}"))
            }

            override fun onBillingServiceDisconnected() {
                close(IllegalStateException("billing disconnected"))
            }
        })
        awaitClose { client.endConnection() }
    }

    suspend fun queryPurchases(client: BillingClient): List<Purchase> =
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ).purchasesList
}
