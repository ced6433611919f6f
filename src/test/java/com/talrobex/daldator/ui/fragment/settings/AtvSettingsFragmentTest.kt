package com.talrobex.daldator.ui.fragment.settings

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import app.daldator.AtvPrefs
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PhoneActivity
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.content.QRContent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import common.Preferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AtvSettingsFragmentTest {

    /** The main preferences are opened once per process: leave them empty for the next test. */
    @After
    fun clearMainPreferences() {
        Preferences.mainPreferences.value.edit().clear().commit()
    }

    private fun AtvSettingsFragment.pref(key: Int): Preference = findPreference(getString(key))!!

    @Test
    fun showsItsRowsAndAScannedTvBecomesAPair() {
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // the start screen
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as AtvSettingsFragment

        val pairing = fragment.pref(R.string.key_pref_atv)
        assertEquals(fragment.getString(R.string.summary_pref_atv_not_paired), pairing.summary)
        assertTrue(fragment.pref(R.string.key_pref_notification).isVisible)
        // this build takes SMS and calls through the plugin, which is not installed
        assertFalse(fragment.pref(R.string.key_pref_sms).isEnabled)
        assertEquals(fragment.getString(R.string.summary_pref_sms_restricted), fragment.pref(R.string.key_pref_sms).summary)
        assertFalse(fragment.pref(R.string.key_pref_play_update).isVisible)

        fun scan(code: JSONObject) {
            val scanned = Base64.encodeToString(code.toString().toByteArray(), Base64.NO_WRAP)
            // the scanner library builds its results itself (internal constructors)
            val content = QRContent.Plain::class.java.getConstructor(String::class.java).newInstance(scanned)
            val result = QRResult.QRSuccess::class.java.getConstructor(QRContent::class.java).newInstance(content)
            fragment.onScanResult(result, fragment)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // a code without the TV's address is ignored
        val code = JSONObject().put("id", "5d0c1a52-6f0e-4a57-9a2e-0d6a3f3b8d11").put("n", "Living room")
        scan(code)
        assertNull(AtvPrefs.loadAtvPairs())

        // a free local port: the pair request fails at once
        val port = ServerSocket(0).use { it.localPort }
        scan(code.put("ip", "127.0.0.1").put("p", port))

        val pairs = AtvPrefs.loadAtvPairs()!!
        assertEquals(listOf("Living room"), pairs.map { it.n })
        assertEquals(port, pairs.single().port())
        assertEquals(fragment.getString(R.string.summary_pref_atv_paired), pairing.summary)
    }
}
