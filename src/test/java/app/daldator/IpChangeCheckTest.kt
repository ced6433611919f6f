package app.daldator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.core2.Base58Uuid
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.ui.NsdServicesCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class IpChangeCheckTest {

    /** A discovered TV whose stored address no longer answers gets the address and port it was found at. */
    @Test
    fun discoveredServiceMovesAPairThatNoLongerAnswers() {
        val id = UUID.randomUUID()
        val closedPort = ServerSocket(0).use { it.localPort }
        AtvPrefs.saveAtvPairs(listOf(AtvPair(id.toString(), "localhost", "TV", false).apply { port(closedPort) }))
        var announced = false
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext<Context>()).registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    announced = true
                }
            }, IntentFilter("catv"))

        ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).use { tv ->
            val info = NsdServiceInfo().apply {
                serviceName = "TV"
                serviceType = "_daldator._tcp"
                setAttribute("i", Base58Uuid.encode(id))
                host = InetAddress.getByName("127.0.0.1")
                port = tv.localPort
            }
            runBlocking { NsdServicesCollector.emit(listOf(info)) }
            shadowOf(Looper.getMainLooper()).idle()

            val moved = AtvPrefs.loadAtvPairs()!!.single()
            assertEquals("127.0.0.1", moved.ip)
            assertEquals(tv.localPort, moved.port())
            assertTrue(announced)
        }
    }
}
