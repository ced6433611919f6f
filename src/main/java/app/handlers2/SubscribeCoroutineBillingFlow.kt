package app.handlers2

import app.billing.ConnectedClientFlow
import app.billing.LaunchFlowContinuation
import com.android.billingclient.api.BillingFlowParams
import com.talrobex.daldator.ui.PhoneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Starts the billing flow for params and suspends until the connected flow emits once; later
 * emissions are ignored.
 */
suspend fun CoroutineScope.subscribeBillingFlow(
    activity: PhoneActivity,
    params: BillingFlowParams,
) {
    activity.billingKtx.let { client ->
        val continuation = LaunchFlowContinuation(client, activity, params, null)
        client.productFlow.let {
            ConnectedClientFlow(
                it,
                continuation
            ).first()
        }
    }
}
