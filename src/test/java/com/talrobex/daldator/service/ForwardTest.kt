package com.talrobex.daldator.service

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.daldator.AtvPrefs
import app.notice.PopupProps
import com.google.android.gms.internal.ads.KeyBytes
import com.google.gson.Gson
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.receiver.PhoneStateReceiver
import com.talrobex.daldator.receiver.PluginReceiver
import com.talrobex.daldator.receiver.SmsReceiver
import common.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import util.strings.TvRequestHandler
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)

class ForwardTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val pairId = UUID.randomUUID().toString()
    private val received = LinkedBlockingQueue<TvRequestHandler.TvRequest>()
    private lateinit var server: TvRequestHandler

    @Before
    fun setUp() {
        val port = ServerSocket(0).use { it.localPort }
        server = object : TvRequestHandler(port) {
            override fun handle(request: TvRequestHandler.TvRequest): TvRequestHandler.TvResponse {
                received.add(request)
                return TvRequestHandler.TvResponse(TvRequestHandler.TvResponse.ResponseStatus.OK, "")
            }
        }
        server.start()
        // the pair and the switches, through the app's own settings
        AtvPrefs.saveAtvPairs(listOf(AtvPair(pairId, "127.0.0.1", "tv", true).apply { port(port) }))
        AtvPrefs.enableNotification()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The next message the TV got, decoded as the TV decodes it; null after [waitMs]. */
    private fun nextMessage(waitMs: Long = 10000): PopupProps? {
        val deadline = System.currentTimeMillis() + waitMs
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val request = received.poll(100, TimeUnit.MILLISECONDS) ?: continue
            assertEquals("/" + KeyBytes.MESSAGE_PATH, request.uri)
            val text = KeyBytes.restore(request.body, pairId.replace("-", "").reversed())
            return Gson().fromJson(text, PopupProps::class.java)
        }
        return null
    }

    private fun postNotification(enabled: Boolean) {
        val pkg = context.packageName
        context.getSharedPreferences("app_pref_" + pkg.replace(".", "_"), 0).edit()
            .putBoolean(context.getString(R.string.key_pref_atv_enable), enabled).commit()
        val notification = Notification.Builder(context, "c")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("Alice")
            .setContentText("Dinner at eight")
            .build()
        val sbn = StatusBarNotification(
            pkg, pkg, 1, null, Process.myUid(), 0, notification, Process.myUserHandle(), null, 0L
        )
        Robolectric.buildService(NotificationListener::class.java).create().get().onNotificationPosted(sbn)
    }

    @Test
    fun notificationOfEnabledAppReachesTheTv() {
        postNotification(true)
        val props = nextMessage()!!
        assertEquals("Alice", props.title)
        assertEquals("Dinner at eight", props.message)
    }

    @Test
    fun notificationOfDisabledAppSendsNothing() {
        postNotification(false)
        assertNull(nextMessage(1500))
    }

    @Test
    fun twoPartSmsReachesTheTvJoined() {
        Preferences.mainPreferences.value.edit().putBoolean(context.getString(R.string.key_pref_sms), true).commit()
        val intent = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("15551234", "Hello "), deliverPdu("15551234", "world")))
            .putExtra("format", "3gpp")
        SmsReceiver().onReceive(context, intent)
        val props = nextMessage()!!
        assertEquals(context.getString(R.string.sms_from_title), props.title)
        assertEquals("Hello world", props.message)
    }

    @Test
    fun ringingCallReachesTheTv() {
        Preferences.mainPreferences.value.edit().putBoolean(context.getString(R.string.key_pref_phone), true).commit()
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234")
        PhoneStateReceiver().onReceive(context, intent)
        val props = nextMessage()!!
        assertEquals(context.getString(R.string.call_from_title), props.title)
        assertEquals("5551234", props.message)
    }

    @Test
    fun smsAndCallRelayedByThePluginReachTheTv() {
        Preferences.mainPreferences.value.edit().putBoolean(context.getString(R.string.key_pref_sms), true)
            .putBoolean(context.getString(R.string.key_pref_phone), true).commit()
        // the plug-in's broadcast: explicit to PluginReceiver, the original action in EXTRA_INTENT
        fun relay() = Intent().setClassName(context, PluginReceiver::class.java.name)
        context.sendBroadcast(relay().putExtra(Intent.EXTRA_INTENT, Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("15551234", "Hello"))).putExtra("format", "3gpp"))
        val sms = nextMessage()!!
        assertEquals(context.getString(R.string.sms_from_title), sms.title)
        assertEquals("Hello", sms.message)

        context.sendBroadcast(relay().putExtra(Intent.EXTRA_INTENT, TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"))
        val call = nextMessage()!!
        assertEquals(context.getString(R.string.call_from_title), call.title)
        assertEquals("5551234", call.message)
    }

    /** A GSM SMS-DELIVER PDU from [from] with the 7-bit [text] (letters and spaces only). */
    private fun deliverPdu(from: String, text: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        out.write(0x00) // no SMSC
        out.write(0x04) // SMS-DELIVER, no more messages
        out.write(from.length)
        out.write(0x81) // unknown numbering, ISDN
        val digits = if (from.length % 2 == 1) from + "F" else from
        for (i in digits.indices step 2) {
            out.write(Character.digit(digits[i + 1], 16) shl 4 or Character.digit(digits[i], 16))
        }
        out.write(0x00) // PID
        out.write(0x00) // DCS: GSM 7-bit
        out.write(byteArrayOf(0x62, 0x10, 0x21, 0x12, 0x00, 0x00, 0x00)) // timestamp
        out.write(text.length)
        var acc = 0
        var bits = 0
        for (c in text) {
            acc = acc or (c.code and 0x7f shl bits)
            bits += 7
            while (bits >= 8) {
                out.write(acc and 0xff)
                acc = acc ushr 8
                bits -= 8
            }
        }
        if (bits > 0) out.write(acc and 0xff)
        return out.toByteArray()
    }
}
