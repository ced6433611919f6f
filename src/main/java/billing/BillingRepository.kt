package billing

import android.app.Activity
import android.content.Context
import app.billing.PurchaseResult
import app.billing.ResultCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BillingException(val result: BillingResult) : Exception(result.toString())

/**
 * Google Play billing for the one "pro" subscription. Each collection of [connectedClient] connects a
 * client and emits it once it is ready; a failed setup or a lost connection ends the flow with
 * [BillingException].
 */
class BillingRepository(context: Context) {
    private val context = context.applicationContext

    internal val updates = MutableSharedFlow<PurchaseResult>(extraBufferCapacity = 16)

    /** Purchases reported by the billing library after a billing flow (through [ResultCallback]). */
    val purchaseUpdates: SharedFlow<PurchaseResult> = updates

    val connectedClient: Flow<BillingClient> = callbackFlow {
        val client = BillingClient.newBuilder(context)
            .setListener(ResultCallback(this, this@BillingRepository))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingResponseCode.OK) {
                    trySend(client)
                } else {
                    close(BillingException(result))
                }
            }

            override fun onBillingServiceDisconnected() {
                close(BillingException(BillingResult.newBuilder()
                    .setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build()))
            }
        })
        awaitClose { client.endConnection() }
    }

    suspend fun queryPurchases(client: BillingClient): List<Purchase> {
        val result = client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        if (result.billingResult.responseCode != BillingResponseCode.OK) {
            throw BillingException(result.billingResult)
        }
        return result.purchasesList
    }

    suspend fun queryProductDetails(client: BillingClient, params: QueryProductDetailsParams): List<ProductDetails> {
        val result = client.queryProductDetails(params)
        if (result.billingResult.responseCode != BillingResponseCode.OK) {
            throw BillingException(result.billingResult)
        }
        return result.productDetailsList.orEmpty()
    }

    fun launchBillingFlow(client: BillingClient, activity: Activity, params: BillingFlowParams): BillingResult =
        client.launchBillingFlow(activity, params)

    suspend fun acknowledge(params: AcknowledgePurchaseParams): BillingResult =
        connectedClient.map { it.acknowledgePurchase(params) }.first()

    companion object {
        /** The product id of the subscription as set up in the Play Console. */
        const val PRODUCT_ID = "premium"

        fun product(): QueryProductDetailsParams.Product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
    }
}
