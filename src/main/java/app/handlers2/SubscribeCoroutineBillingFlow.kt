/*
 * Starts the purchase screen for the given params. It wraps the activity's connected billing
 * client in a ConnectedClientFlow that calls launchBillingFlow, then suspends until that flow's
 * first emission.
 */
package app.handlers2

import app.billing.ConnectedClientFlow
import com.android.billingclient.api.BillingFlowParams
import com.talrobex.daldator.ui.PhoneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.subscribeBillingFlow(
    activity: PhoneActivity,
    params: BillingFlowParams,
) {
    activity.billingKtx.let { client ->
        client.connectedClient.let {
            ConnectedClientFlow(
                it
            ) { c -> client.launchBillingFlow(c, activity, params) }.first()
        }
    }
}
