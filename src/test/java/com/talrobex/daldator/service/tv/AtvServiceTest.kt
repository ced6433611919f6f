package com.talrobex.daldator.service.tv

import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.notice.PopupProps
import app.receiver.DreamingReceiver
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.ads.KeyBytes
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.ui.PhoneActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import util2.DebugLog
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class AtvServiceTest {
    private var controller: ServiceController<AtvService>? = null

    /** The screen-saver state lives in a static LiveData; an earlier test class may have left it on. */
    @Before
    fun awake() {
        DreamingReceiver().onReceive(ApplicationProvider.getApplicationContext(), Intent(Intent.ACTION_DREAMING_STOPPED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        controller?.destroy()
    }

    /** The port the service's server was started on. */
    private var port = 0

    private fun startService(): AtvService {
        port = ServerSocket(0).use { it.localPort }
        DebugLog.setPort(port)
        return Robolectric.buildService(AtvService::class.java).also { controller = it }.create().get()
    }

    /** This TV as the phone holds it once paired: its uuid is the pair id. */
    private fun thisTv() = AtvPair(DebugLog.getDeviceUuid(), "127.0.0.1", "TV", false).apply { port(port) }

    private fun post(port: Int, body: ByteArray): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:$port/${KeyBytes.MESSAGE_PATH}").openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 30000
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body) }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        connection.disconnect()
        return code to text
    }

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper's tasks one at a time until [done] holds or thirty seconds pass. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun postedMessageIsShownInTheOverlayAndClearedAfterItsDuration() {
        val service = startService()
        assertEquals(port, AtvService.portStateView.value)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))

        // Sent by the phone's own sender to a pair whose id is this TV's uuid.
        val props = PopupProps().apply {
            title = "Doorbell"
            message = "Someone is at the door"
            duration = 5
        }
        val pair = thisTv()
        val sent = runBlocking { PhoneActivity.sendPair(pair, props) }
        assertEquals(sent.toString(), "OK", sent.getOrNull()?.trim())

        assertTrue(idleUntil { windows.views.any { textsIn(it).containsAll(listOf("Doorbell", "Someone is at the door")) } })
        val shown = windows.views.first()
        assertNotNull(shown.findViewById(R.id.tvTitle))
        // Cleared once its duration (5 s) has passed.
        assertTrue(idleUntil { windows.views.isEmpty() })
    }

    @Test
    fun neverMessageStaysUntilTheNextOneClearsIt() {
        val service = startService()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))
        val pair = thisTv()
        fun shown(text: String) = windows.views.any { textsIn(it).contains(text) }

        // Duration 1 is the Tasker message's "Never".
        assertTrue(runBlocking { PhoneActivity.sendPair(pair, PopupProps().apply { title = "Stays"; duration = 1 }) }.isSuccess)
        assertTrue(idleUntil { shown("Stays") })
        Thread.sleep(2500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown("Stays"))

        assertTrue(runBlocking { PhoneActivity.sendPair(pair, PopupProps().apply { title = "Next"; duration = 5 }) }.isSuccess)
        assertTrue(idleUntil { shown("Next") })
        assertFalse(shown("Stays"))
    }

    @Test
    fun garbledBodyGetsAnErrorResponseAndShowsNothing() {
        val service = startService()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))

        val (code, _) = post(port, "not an encoded message".toByteArray())
        assertEquals(400, code)
        // Encoded with another pair's id, the body does not decode to a message either.
        val (otherCode, _) = post(port, KeyBytes.derive("{\"title\":\"x\"}", "00000000000000000000000000000000"))
        assertEquals(400, otherCode)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(windows.views.isEmpty())
    }

    @Test
    fun wakeupMessageTurnsTheScreenOnOnlyWhenItAsks() {
        val service = startService()
        shadowOf(service.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        ShadowPowerManager.clearWakeLocks()
        val pair = thisTv()
        fun send(wake: Boolean) = runBlocking {
            PhoneActivity.sendPair(pair, PopupProps().apply { title = "Call"; duration = 5; wakeup = wake })
        }

        assertTrue(send(false).isSuccess)
        assertNull(ShadowPowerManager.getLatestWakeLock())

        assertTrue(send(true).isSuccess)
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        val flags = ReflectionHelpers.getField<Int>(lock, "mFlags")
        assertEquals(PowerManager.ACQUIRE_CAUSES_WAKEUP, flags and PowerManager.ACQUIRE_CAUSES_WAKEUP)
    }
}
