package app.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.internal.u42d_2
import config.FetchThrottledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tasks.PendingTask
import tasks.TaskContinuation
import java.util.Date

/**
 * Callback holding two captured values. It serves either as the purchases-updated callback
 * (a `CoroutineScope` and a [ClientHolder]) or as the continuation of a remote config fetch
 * (the fetch handler and the fetch time).
 *
 * @param first The coroutine scope, or the fetch handler.
 * @param second The client holder, or the fetch time.
 */
class ResultCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : TaskContinuation {

    /**
     * Called when the purchases have been updated.
     *
     * @param result The result of the billing operation.
     * @param purchases The list of purchases that have been updated.
     */
    fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // These casts hold only for an instance built with a CoroutineScope and a ClientHolder;
        // the fetch-continuation form throws ClassCastException here.
        val coroutineScope = first as CoroutineScope
        val client = second as ClientHolder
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
        coroutineScope.launch(
            block = UpdatedListenerContinuation(
                initBillingClient = client,
                listenerResult = listenerResult
            )
        )
    }

    /**
     * Stores the outcome of a finished fetch in the metadata preferences and returns the task.
     * Status -1 marks success (with the fetch time), 2 a throttled fetch and 1 any other failure.
     */
    override fun then(task: PendingTask): Any? {
        val handler = first as u42d_2
        val date = second as Date
        // Only success records the fetch time; failures change the status alone and keep the
        // previous time.
        if (task.isSuccessful()) {
            val metadataClient = handler.ᒄ
            synchronized(metadataClient.Ҡ) {
                metadataClient.Ѓ.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time)
                    .apply()
                return task
            }
        }
        val exception = task.getException()
        // A failed task without an exception is returned with the stored status left unchanged.
        if (exception == null) {
            return task
        }
        // Throttling is tested before the generic branch so it gets status 2 instead of 1.
        if (exception is FetchThrottledException) {
            val metadataClient = handler.ᒄ
            synchronized(metadataClient.Ҡ) {
                metadataClient.Ѓ.edit().putInt("last_fetch_status", 2).apply()
                return task
            }
        }
        val metadataClient = handler.ᒄ
        synchronized(metadataClient.Ҡ) {
            metadataClient.Ѓ.edit().putInt("last_fetch_status", 1).apply()
            return task
        }
    }
}
