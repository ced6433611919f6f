package com.talrobex.daldator.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.decode2.Premium
import com.talrobex.daldator.R
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import com.talrobex.daldator.ui.fragment.PermissionSettingsFragment
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import androidx.core.content.edit
import androidx.preference.Preference
import common.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import rating.RatingHelper

@RunWith(RobolectricTestRunner::class)
class PhoneActivityTest {
    @After
    fun unpaid() {
        Premium.premiumFlow.value = false
    }

    /** Starts the main screen as after the first start: the intro has been shown. */
    private fun launch(): PhoneActivity {
        Preferences.statusPreferences.value.edit(commit = true) { putBoolean(PhoneActivity.INTRO_SHOWN, true) }
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun PhoneActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

    private fun PhoneActivity.shownFragment() = navHost().childFragmentManager.primaryNavigationFragment

    @Test
    fun startsOnTheSettingsWithTopScreensAndAboutInTheDrawer() {
        val activity = launch()
        val menu = activity.binding.navigationView.menu
        assertEquals(listOf(R.id.nav_settings, R.id.nav_app, R.id.nav_about),
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
        val settings = activity.shownFragment() as AtvSettingsFragment

        // The permission row opens its sub-screen: drawer locked, its subtitle; Back undoes both.
        settings.findPreference<Preference>(activity.getString(R.string.key_pref_permission_notif))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shownFragment() is PermissionSettingsFragment)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            activity.binding.drawer.getDrawerLockMode(GravityCompat.START))
        assertEquals(activity.getString(R.string.action_permissions), activity.supportActionBar!!.subtitle)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shownFragment() is AtvSettingsFragment)
        assertNull(activity.supportActionBar!!.subtitle)
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.binding.drawer.getDrawerLockMode(GravityCompat.START))

        // the drawer's highlight follows the shown screen, also after Back
        assertTrue(menu.findItem(R.id.nav_settings).isChecked)
        menu.performIdentifierAction(R.id.nav_app, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.findItem(R.id.nav_app).isChecked)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.findItem(R.id.nav_settings).isChecked)

        menu.performIdentifierAction(R.id.nav_about, 0)
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unpaidDrawerHidesPremiumItems() {
        val activity = launch()
        val menu = activity.binding.navigationView.menu
        val title = activity.binding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.tvTitle)
        val premium = activity.getString(R.string.premium)

        assertFalse(menu.findItem(R.id.nav_test).isVisible)
        // Play billing is not there, so no product is offered and no unlock either.
        assertFalse(menu.findItem(R.id.nav_unlock).isVisible)
        assertFalse(title.text.contains(premium))

        Premium.premiumFlow.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.findItem(R.id.nav_test).isVisible)
        assertTrue(title.text.endsWith(premium))
    }

    @Test
    fun splashScreenHoldsTheFirstDrawForTwoSeconds() {
        val activity = launch()
        val observer = activity.window.decorView.viewTreeObserver
        // dispatchOnPreDraw is true while a listener cancels the draw.
        assertTrue(observer.dispatchOnPreDraw())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertTrue(observer.dispatchOnPreDraw())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(observer.dispatchOnPreDraw())
    }

    @Test
    fun ratingPromptOpensTheStorePageOnlyOnOk() {
        val activity = launch()
        val started = shadowOf(activity)
        fun answer(button: Int) {
            RatingHelper.show(activity)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        answer(DialogInterface.BUTTON_NEGATIVE)
        assertNull(started.nextStartedActivity)

        answer(DialogInterface.BUTTON_POSITIVE)
        val intent = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=${activity.packageName}", intent.dataString)
    }
}
