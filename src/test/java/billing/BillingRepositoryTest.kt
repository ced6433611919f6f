package billing

import androidx.test.core.app.ApplicationProvider
import app.billing.PurchaseResult
import app.billing.ResultCallback
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** A client's purchase callback reaches the repository's updates, split by response code. */
    @Test
    fun purchaseCallbackSplitsUpdatesByResponseCode() = runBlocking {
        val repository = BillingRepository(ApplicationProvider.getApplicationContext())
        val updates = async(start = CoroutineStart.UNDISPATCHED) { repository.purchaseUpdates.take(3).toList() }
        val callback = ResultCallback(this, repository)
        val purchase = Purchase("""{"productId":"premium","purchaseState":1,"purchaseToken":"t"}""", "")

        callback.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
        callback.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        callback.onPurchasesUpdated(result(BillingResponseCode.ERROR), null)

        val (ok, canceled, failed) = updates.await()
        assertEquals(listOf(purchase), (ok as PurchaseResult.Success).purchases)
        assertEquals(emptyList<Purchase>(), (canceled as PurchaseResult.Canceled).purchases)
        assertEquals(BillingResponseCode.ERROR, (failed as PurchaseResult.Failed).responseCode)
    }
}
