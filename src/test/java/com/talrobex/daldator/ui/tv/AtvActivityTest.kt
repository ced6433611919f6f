package com.talrobex.daldator.ui.tv

import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.net.nsd.NsdManager
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.core2.Base58Uuid
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.talrobex.daldator.R
import com.talrobex.daldator.service.tv.AtvService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import util2.DebugLog
import java.net.ServerSocket
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AtvActivityTest {
    private lateinit var service: ServiceController<AtvService>
    private lateinit var activity: AtvActivity

    /** The TV's server runs (as the host runs it) and its home screen is open, the overlay allowed. */
    @Before
    fun start() {
        DebugLog.setPort(ServerSocket(0).use { it.localPort })
        service = Robolectric.buildService(AtvService::class.java).create()
        ShadowSettings.setCanDrawOverlays(true)
        activity = Robolectric.buildActivity(AtvActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        service.destroy()
    }

    @Test
    fun qrImageDecodesToThePairingCode() {
        val bitmap = (activity.findViewById<ImageView>(R.id.imageViewQr).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))

        val payload = activity.findViewById<TextView>(R.id.textViewQr).text.toString()
        assertNotEquals("", payload)
        assertEquals(payload, decoded.text)
    }

    @Test
    fun renewedCodeIsAdvertisedOverNsd() {
        val nsd = shadowOf(activity.getSystemService(NsdManager::class.java))
        fun advertisedId(): String? =
            nsd.getRegisteredServiceInfo(service.get().nsdRegistration!!.listener)?.attributes?.get("i")?.let { String(it) }
        val oldListener = service.get().nsdRegistration!!.listener
        val oldId = advertisedId()
        assertEquals(Base58Uuid.encode(UUID.fromString(DebugLog.getDeviceUuid())), oldId)

        activity.findViewById<TextView>(R.id.buttonRenew).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val newId = Base58Uuid.encode(UUID.fromString(DebugLog.getDeviceUuid()))
        assertNotEquals(oldId, newId)
        assertEquals(newId, advertisedId())
        assertNull(nsd.getRegisteredServiceInfo(oldListener))
    }
}
