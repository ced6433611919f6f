/*
 * Builds a purchase offer for the single billing product. It queries the product's details through
 * a connected billing client, assembles BillingFlowParams, and asks the user to confirm in a price
 * dialog. Each query outcome is logged through AppLog.info(), and an error ends the function
 * without any UI.
 */
package app.handlers2

import androidx.core.text.parseAsHtml
import app.billing.ConnectedClientFlow
import app.decode2.AppLog
import app.decode2.findOffer
import billing.BillingRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PhoneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Queries a single product and shows a dialog with its price; confirming hands flowParams to
 * PhoneActivityCoroutineListener. A failed query or an empty result returns without showing anything.
 */
suspend fun CoroutineScope.subscribe(activity: PhoneActivity) {
    // List of products that need to be fetched
    val products = listOf(BillingRepository.product())

    // Query the product details
    runCatching {
        val client = activity.billingKtx
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        val flow = ConnectedClientFlow(
            client.connectedClient
        ) { client.queryProductDetails(it, params) }

        // first() suspends until the connected-client flow emits one result and then stops
        // collecting. An exception thrown here is caught by runCatching.
        flow.first()
    }.onFailure {
        AppLog.info()
    }.onSuccess {
        AppLog.info()
    }.getOrNull().let { productDetailsResult ->
        if (productDetailsResult == null) {
            AppLog.info()
            return
        }
        // Only the first detail is used, which matches the one-element products list.
        val productDetail = productDetailsResult.firstOrNull()

        if (null == productDetail) {
            AppLog.info()
            return
        }

        // The billing flow parameters
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .apply {
                    // offerToken is only required for subscriptions
                    if (productDetail.productType == BillingClient.ProductType.SUBS) {
                        // If findOffer returns null, no offer token is set and the builder
                        // continues without one.
                        productDetail.findOffer()
                            ?.let {
                                setOfferToken(it.offerToken)
                            }
                    }
                }
                .build(),
        )
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // The dialog price is the formatted price of the first pricing phase of the same offer. It
        // is null when there is no offer, no phase list or no phase.
        val price = productDetail.findOffer()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        // Newlines become <br> because parsing as HTML would otherwise fold them into plain
        // spaces.
        activity.getString(R.string.msg_premium, price).replace("\n", "<br>").parseAsHtml().also { info ->
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.premium)
                .setMessage(info)
                .setPositiveButton(
                    R.string.cont,
                    PhoneActivityCoroutineListener(activity, flowParams)
                ).show() ?: AppLog.info()
        }
    }
}
