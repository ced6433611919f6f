package com.talrobex.daldator.ui.fragment.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import app.core2.Base58Uuid
import app.daldator.AtvPrefs
import com.talrobex.daldator.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import util.strings.TvRequestHandler
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Hosts the servers screen under the app's theme. */
class ServerHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Daldator)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class ServerFragmentTest {

    /** The TV's server: answers every request with 200. */
    private class TvServer(port: Int) : TvRequestHandler(port) {
        override fun handle(request: TvRequest) = TvResponse(TvResponse.ResponseStatus.OK, "ok")
    }

    /** Runs the main looper (advancing its clock past the 2 s polling pause) until [done] holds or 20 s pass. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20000
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            looper.idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun ServerFragment.statusColor(): Int? =
        (binding!!.appList.findViewHolderForAdapterPosition(0) as? ServerFragment.ServerAdapter.ServerViewHolder)
            ?.binding?.statusText?.currentTextColor

    @Test
    fun scannedPairIsListedPolledAndRemoved() {
        val activity = Robolectric.buildActivity(ServerHostActivity::class.java).setup().get()
        // The phone is on Wi-Fi, so each row polls its TV.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        val fragment = ServerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fragment.binding!!.appList.adapter!!.itemCount)

        val port = ServerSocket(0).use { it.localPort }
        val server = TvServer(port)
        server.start(5000, true)
        try {
            // The pairing code as the TV shows it, handed back as the scanner activity would.
            val id = UUID.randomUUID()
            val payload = JSONObject()
                .put("i", Base58Uuid.encode(id))
                .put("ip", "127.0.0.1")
                .put("n", "Living room TV")
                .put("p", port)
            val code = Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_WRAP)
            fragment.binding!!.addButton.performClick()
            val scan = shadowOf(activity).nextStartedActivityForResult
            assertNotNull(scan)
            shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("quickie-value", code))
            shadowOf(Looper.getMainLooper()).idle()

            val stored = AtvPrefs.loadAtvPairs()!!.single()
            assertEquals(id.toString(), stored.id)
            assertEquals(port, stored.port())
            assertEquals(1, fragment.binding!!.appList.adapter!!.itemCount)
            assertTrue(idleUntil { fragment.statusColor() == Color.GREEN })
            assertEquals("Living room TV",
                (fragment.binding!!.appList.findViewHolderForAdapterPosition(0) as ServerFragment.ServerAdapter.ServerViewHolder)
                    .binding.name.text.toString())
        } finally {
            server.stop()
        }

        // Nothing listens any more: the row turns from green and the pair is among the warnings.
        assertTrue(idleUntil { fragment.statusColor().let { it != null && it != Color.GREEN } })
        assertNotEquals(Color.GREEN, fragment.statusColor())
        assertTrue(fragment.warnings.value!!.containsKey(AtvPrefs.loadAtvPairs()!!.single().id))

        // Remove it through the sheet: delete offers the removal, remove confirms it.
        fragment.binding!!.appList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("srv") as ServerFragment.ServerBottomSheetDialogFragment
        sheet.binding!!.delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding!!.remove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AtvPrefs.loadAtvPairs()!!.isEmpty())
        assertEquals(0, fragment.binding!!.appList.adapter!!.itemCount)
    }
}
