package com.talrobex.daldator.ui.fragment.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import common.Preferences
import android.os.Bundle
import android.os.Looper
import android.widget.SeekBar
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.decode2.Premium
import app.notice.PopupTitleMessage
import com.talrobex.daldator.service.NotificationListener
import app.decode2.ZeroStateFlowHolder
import com.talrobex.daldator.R
import com.talrobex.misc.DropDownIntegerPreference
import com.talrobex.daldator.ui.PhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DaldaTorSettingsFragmentTest {

    /** The main preferences are opened once per process: leave them empty for the next test. */
    @After
    fun clearMainPreferences() {
        Preferences.mainPreferences.value.edit().clear().commit()
    }

    @After
    fun unpaid() {
        Premium.premiumFlow.value = false
    }

    private fun open(args: Bundle?): Pair<PhoneActivity, DaldaTorSettingsFragment> {
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // the global screen opens from the settings' row, a per-app one from the app list
        navHost.navController.navigate(R.id.nav_app_notif_settings, args)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to navHost.childFragmentManager.primaryNavigationFragment as DaldaTorSettingsFragment
    }

    private fun DaldaTorSettingsFragment.pref(key: Int): Preference = findPreference(getString(key))!!

    @Test
    fun globalScreenWritesDurationAndLocksGatedKeysUntilPaid() {
        val (activity, fragment) = open(null)
        val duration = fragment.pref(R.string.key_pref_atv_duration_sec) as SeekBarPreferenceL
        assertTrue(fragment.pref(R.string.key_pref_atv_bg_color).isVisible)
        assertFalse(fragment.pref(R.string.key_pref_atv_enable).isVisible)
        // unpaid: the gated keys are locked
        assertFalse(duration.isEnabled)
        assertFalse(fragment.pref(R.string.key_pref_atv_title_color).isEnabled)

        Premium.premiumFlow.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(duration.isEnabled)

        // the slider's lowest value is 2 seconds: the TV reads 1 as "Never"
        val bar = SeekBar(activity).apply { max = duration.max - duration.min; progress = 0 }
        duration.syncValueInternal(bar)
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity)
            .getInt(activity.getString(R.string.key_pref_atv_duration_sec), -1))
        // the look screen's title, and "All apps" as its scope
        assertEquals(activity.getString(R.string.title_pref_atv_notif_settings), activity.supportActionBar!!.title)
        assertEquals(activity.getString(R.string.title_notification_settings), activity.supportActionBar!!.subtitle)
    }

    @Test
    fun positionStaysAnIntAcrossOpeningsAndReachesTheMessage() {
        val (activity, fragment) = open(null)
        (fragment.pref(R.string.key_pref_atv_position) as DropDownIntegerPreference).setValueIndex(3)
        // opened again, the screen reads the stored Int back
        val position = open(null).second.pref(R.string.key_pref_atv_position) as DropDownIntegerPreference
        assertEquals("3", position.value)
        // read with getInt, as a forwarded notification reads it
        val global = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals(3, NotificationListener.buildProps(global, PopupTitleMessage("t", "m")).position)
    }

    @Test
    fun perAppScreenSeedsItsOwnFileAndDropsDefaultsOnDestroy() {
        val (activity, fragment) = open(Bundle().apply { putString("package", "org.example.chat") })
        val file = activity.getSharedPreferences("app_pref_org_example_chat", Context.MODE_PRIVATE)
        val sizeKey = activity.getString(R.string.key_pref_atv_title_size)
        val global = activity.resources.getInteger(R.integer.default_title_size)
        assertEquals(global, file.getInt(sizeKey, -1))
        // sound is on and wake-up off by default, each seeded under its own key
        assertTrue(file.getBoolean(activity.getString(R.string.key_pref_atv_sound), false))
        assertFalse(file.getBoolean(activity.getString(R.string.key_pref_atv_wakeup), true))
        assertTrue(fragment.pref(R.string.key_pref_atv_enable).isVisible)
        assertEquals(activity.getString(R.string.title_pref_atv_notif_settings), activity.supportActionBar!!.title)
        assertEquals("org.example.chat", activity.supportActionBar!!.subtitle)

        Premium.premiumFlow.value = true
        shadowOf(Looper.getMainLooper()).idle()
        val size = fragment.pref(R.string.key_pref_atv_title_size) as SeekBarPreferenceL2
        size.syncValue(SeekBar(activity).apply { max = size.max - size.min; progress = 2 })
        assertEquals(size.min + 2, file.getInt(sizeKey, -1))
        assertEquals(global, PreferenceManager.getDefaultSharedPreferences(activity).getInt(sizeKey, global))
        // a chosen position is stored as an Int and shown; Tasker's switch (main preferences only) is not here
        val position = fragment.pref(R.string.key_pref_atv_position) as DropDownIntegerPreference
        position.setValueIndex(2)
        assertEquals(2, file.getInt(activity.getString(R.string.key_pref_atv_position), -1))
        assertEquals(position.entries[2], position.summary)
        assertFalse(fragment.pref(R.string.key_pref_atv_tasker_enable).isVisible)

        // the app is turned on while forwarding is on for all apps
        val enableKey = activity.getString(R.string.key_pref_atv_enable)
        (fragment.pref(R.string.key_pref_atv_enable) as SwitchPreferenceCompat).isChecked = true
        Preferences.mainPreferences.value.edit().putBoolean(enableKey, true).commit()

        // leaving the screen keeps the changed size and the app's switch, and drops the values
        // equal to the defaults
        ZeroStateFlowHolder.zeroStateFlow.value = 0L
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navHost.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(size.min + 2, file.getInt(sizeKey, -1))
        assertTrue(file.getBoolean(enableKey, false))
        assertFalse(file.contains(activity.getString(R.string.key_pref_atv_duration_sec)))
        // and tells of the change by the time it was made
        assertTrue(ZeroStateFlowHolder.zeroStateFlow.value > 0L)
    }
}
