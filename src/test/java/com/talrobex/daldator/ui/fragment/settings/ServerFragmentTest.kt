package com.talrobex.daldator.ui.fragment.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.core2.Base58Uuid
import app.daldator.AtvPrefs
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.R
import com.talrobex.daldator.idleUntil
import com.talrobex.daldator.ui.PhoneActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import util.strings.TvRequestHandler
import java.net.ServerSocket
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ServerFragmentTest {

    /** The TV's server: answers every request with 200. */
    private class TvServer(port: Int) : TvRequestHandler(port) {
        override fun handle(request: TvRequest) = TvResponse(TvResponse.ResponseStatus.OK, "ok")
    }

    /** The stored pairs outlive a test in the app's preference holder: start from none. */
    @Before
    fun noPairs() {
        AtvPrefs.saveAtvPairs(null)
    }

    private fun ServerFragment.statusColor(): Int? =
        (binding!!.appList.findViewHolderForAdapterPosition(0) as? ServerFragment.ServerAdapter.ServerViewHolder)
            ?.binding?.statusText?.currentTextColor

    @Test
    fun scannedPairIsListedPolledAndRemoved() {
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        // The phone is on Wi-Fi, so each row polls its TV.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        // The drawer's servers destination opens the screen.
        activity.navigateTo(R.id.nav_app_servers)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ServerFragment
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

        // Nothing listens any more: the row turns from green and the pair is among the warnings;
        // the host itself still answers, so it is the reachable-host colour, not red.
        assertTrue(idleUntil { fragment.statusColor().let { it != null && it != Color.GREEN } })
        assertNotEquals(Color.RED, fragment.statusColor())
        assertTrue(fragment.warnings.value!!.containsKey(AtvPrefs.loadAtvPairs()!!.single().id))

        // The warning in the toolbar explains it.
        val menu = activity.binding.appBarBinding.adSlot.menu
        assertTrue(menu.findItem(R.id.action_running_problem).isVisible)
        menu.performIdentifierAction(R.id.action_running_problem, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text
            .startsWith(activity.getString(R.string.warn_server_running_problem)))
        assertEquals(activity.getString(R.string.feedback), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).text.toString())
        dialog.dismiss()

        // Remove it through the sheet: delete offers the removal, remove confirms it.
        fragment.binding!!.appList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("srv") as ServerFragment.ServerBottomSheetDialogFragment
        // Sending to it can be turned off there.
        sheet.binding!!.toggle.performClick()
        assertEquals(false, AtvPrefs.loadAtvPairs()!!.single().en)
        assertEquals(activity.getString(R.string.enable_sending), sheet.binding!!.toggle.text.toString())
        sheet.binding!!.delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding!!.remove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AtvPrefs.loadAtvPairs()!!.isEmpty())
        assertEquals(0, fragment.binding!!.appList.adapter!!.itemCount)
    }

    /** Without Wi-Fi nothing is polled: the screen says why and the row only shows the address. */
    @Test
    fun withoutWifiTheWarningShowsInsteadOfPolling() {
        AtvPrefs.saveAtvPairs(listOf(AtvPair(UUID.randomUUID().toString(), "127.0.0.1", "TV", false)))
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.navigateTo(R.id.nav_app_servers)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ServerFragment

        val warning = fragment.binding!!.notifWarningText
        assertEquals(View.VISIBLE, warning.visibility)
        assertEquals(activity.getString(R.string.warning_wifi), warning.text.toString())
        assertEquals("127.0.0.1", (fragment.binding!!.appList.findViewHolderForAdapterPosition(0) as ServerFragment.ServerAdapter.ServerViewHolder)
            .binding.statusText.text.toString())
        assertTrue(fragment.warnings.value!!.isEmpty())
    }
}
