package billing

import androidx.test.core.app.ApplicationProvider
import app.billing.PurchaseResult
import app.billing.ResultCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.RETURNS_SELF
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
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

    /** The acknowledgement is made while the collected client is still connected. */
    @Test
    fun acknowledgeReachesAConnectedClient() = runBlocking {
        var connected = false
        val client = mock(BillingClient::class.java)
        doAnswer {
            connected = true
            it.getArgument<BillingClientStateListener>(0).onBillingSetupFinished(result(BillingResponseCode.OK))
        }.`when`(client).startConnection(any())
        doAnswer { connected = false }.`when`(client).endConnection()
        doAnswer {
            it.getArgument<AcknowledgePurchaseResponseListener>(1).onAcknowledgePurchaseResponse(
                result(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED))
        }.`when`(client).acknowledgePurchase(any(), any())
        val builder = mock(BillingClient.Builder::class.java, RETURNS_SELF)
        doReturn(client).`when`(builder).build()

        mockStatic(BillingClient::class.java).use { billing ->
            billing.`when`<BillingClient.Builder> { BillingClient.newBuilder(any()) }.thenReturn(builder)
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken("t").build()
            val answer = BillingRepository(ApplicationProvider.getApplicationContext()).acknowledge(params)
            assertEquals(BillingResponseCode.OK, answer.responseCode)
        }
        // and the connection is closed afterwards
        assertFalse(connected)
    }
}
