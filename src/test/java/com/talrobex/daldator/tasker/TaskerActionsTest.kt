package com.talrobex.daldator.tasker

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.daldator.AtvPrefs
import app.daldator.appPrefs
import app.decode2.Premium
import app.notice.PopupProps
import com.google.android.gms.internal.ads.KeyBytes
import com.google.gson.Gson
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class TaskerActionsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val enableKey get() = context.getString(R.string.key_pref_atv_enable)

    private fun setPrefs(enabled: Boolean, taskerEnabled: Boolean) {
        AtvPrefs.getSettings().prefs.edit().putBoolean(enableKey, enabled).commit()
        appPrefs.edit().putBoolean(context.getString(R.string.key_pref_atv_tasker_enable), taskerEnabled).commit()
    }

    private fun enabled() = AtvPrefs.getSettings().prefs.getBoolean(enableKey, false)

    @Before
    fun unpaid() {
        Premium.premiumFlow.value = false
    }

    @After
    fun backToUnpaid() {
        Premium.premiumFlow.value = false
    }

    @Test
    fun unpaidEnableAndDisableChangeNothing() {
        setPrefs(enabled = false, taskerEnabled = true)
        EnableActionRunner().run(context, TaskerInput(Unit))
        assertFalse(enabled())

        setPrefs(enabled = true, taskerEnabled = true)
        DisableActionRunner().run(context, TaskerInput(Unit))
        assertTrue(enabled())
    }

    @Test
    fun paidActionsNeedTaskerEnabled() {
        Premium.premiumFlow.value = true
        setPrefs(enabled = false, taskerEnabled = false)
        EnableActionRunner().run(context, TaskerInput(Unit))
        assertFalse(enabled())

        setPrefs(enabled = false, taskerEnabled = true)
        EnableActionRunner().run(context, TaskerInput(Unit))
        assertTrue(enabled())
        DisableActionRunner().run(context, TaskerInput(Unit))
        assertFalse(enabled())
    }

    @Test
    fun enableAndDisableScreensFinishAtOnce() {
        val enable = Robolectric.buildActivity(ActivityEnable::class.java).setup().get()
        assertTrue(enable.isFinishing)
        val disable = Robolectric.buildActivity(ActivityDisable::class.java).setup().get()
        assertTrue(disable.isFinishing)
    }

    @Test
    fun unpaidMessageSendsNothingPaidReachesThePair() {
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            server.soTimeout = 1500
            val pair = AtvPair("pair-1", "127.0.0.1", "tv", true).apply { port(server.localPort) }
            AtvPrefs.saveAtvPairs(listOf(pair))
            setPrefs(enabled = true, taskerEnabled = true)
            val input = TaskerInput(GetMessageInput(title = "Door", message = "Someone rang", bigImg = "https://example.org/door.png"))

            GetMessageRunner().run(context, input)
            assertThrows(SocketTimeoutException::class.java) { server.accept().close() }

            Premium.premiumFlow.value = true
            server.soTimeout = 10000
            GetMessageRunner().run(context, input)
            server.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                val requestLine = reader.readLine()
                assertTrue(requestLine, requestLine.startsWith("POST /notify"))
                val length = generateSequence { reader.readLine() }.takeWhile { it.isNotEmpty() }.toList()
                    .first { it.startsWith("Content-Length:", ignoreCase = true) }.substringAfter(':').trim().toInt()
                val body = CharArray(length).also {
                    var read = 0
                    while (read < length) read += reader.read(it, read, length - read).also { n -> check(n >= 0) }
                }
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                val sent = Gson().fromJson(KeyBytes.restore(String(body).toByteArray(), "pair1".reversed()), PopupProps::class.java)
                assertEquals("Door", sent.title)
                assertEquals("Someone rang", sent.message)
                assertEquals("https://example.org/door.png", sent.bigImage)
            }
        }
    }

    @Test
    fun configSavesWhatWasTyped() {
        val controller = Robolectric.buildActivity(ActivityConfigMessage::class.java).setup()
        val activity = controller.get()
        activity.findViewById<TextView>(R.id.et_url).text = "https://example.org/door"
        activity.findViewById<TextView>(R.id.et_title).text = "Door"
        activity.findViewById<TextView>(R.id.et_text).text = "Someone rang"
        activity.findViewById<TextView>(R.id.et_icon).text = "org.example.bell"
        activity.findViewById<TextView>(R.id.et_img).text = "https://example.org/door.png"
        activity.findViewById<SwitchCompat>(R.id.switch_interact).isChecked = true
        activity.findViewById<SwitchCompat>(R.id.switch_sound).isChecked = true
        activity.findViewById<AppCompatSpinner>(R.id.et_position).setSelection(2)
        activity.findViewById<AppCompatSeekBar>(R.id.seekBarDuration).progress = 12
        activity.findViewById<AppCompatSeekBar>(R.id.seekBarTitleSize).progress = 20

        val input = activity.inputForTasker.regular
        assertEquals("https://example.org/door", input.url)
        assertEquals("Door", input.title)
        assertEquals("Someone rang", input.message)
        assertEquals("org.example.bell", input.icon)
        assertEquals("https://example.org/door.png", input.bigImg)
        assertTrue(input.interact)
        assertTrue(input.sound)
        assertFalse(input.wakeup)
        assertEquals(1, input.position)
        assertEquals(12, input.duration)
        assertEquals(20, input.titleSize)
        assertNull(input.messageSize)

        // Saved for Tasker and opened again: the screen shows what was typed.
        activity.helper.value.finishForTasker()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val reopened = Robolectric.buildActivity(ActivityConfigMessage::class.java, shadowOf(activity).resultIntent).setup().get()
        assertEquals("https://example.org/door", reopened.findViewById<TextView>(R.id.et_url).text.toString())
        assertEquals("Door", reopened.findViewById<TextView>(R.id.et_title).text.toString())
        assertEquals(12, reopened.findViewById<AppCompatSeekBar>(R.id.seekBarDuration).progress)
    }
}
