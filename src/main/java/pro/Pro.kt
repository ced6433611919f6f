package pro

import app.decode2.Premium
import com.android.billingclient.api.Purchase
import timber.log.Timber

/** Whether the pro purchase is verified. */
val isPro: Boolean
    get() = Premium.isPremium()

/** Checks the purchases and sets the pro state from them. */
fun List<Purchase>.verifyPurchases() = Premium.verifyPurchases(this)

object Logs {
    /** Logs the block's text; a block that gives no text only marks the call. */
    fun log(block: () -> Any?) {
        val text = block()
        Timber.tag("ProWorker").d(if (text is String) text else "")
    }
}
