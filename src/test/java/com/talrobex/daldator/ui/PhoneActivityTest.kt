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
import com.talrobex.daldator.ui.fragment.settings.DaldaTorSettingsFragment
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

    private fun launch(): PhoneActivity {
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun PhoneActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

    private fun PhoneActivity.shownFragment() = navHost().childFragmentManager.primaryNavigationFragment

    @Test
    fun drawerShowsItsItemsAndOpensTheChosenDestination() {
        val activity = launch()
        val menu = activity.binding.navView.menu
        assertTrue(menu.findItem(R.id.nav_settings).isVisible)
        assertTrue(menu.findItem(R.id.nav_atv).isVisible)
        assertTrue(menu.findItem(R.id.nav_app).isVisible)
        assertTrue(menu.findItem(R.id.nav_app_permission).isVisible)
        assertTrue(activity.shownFragment() is DaldaTorSettingsFragment)

        menu.performIdentifierAction(R.id.nav_app_permission, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.nav_app_permission, activity.navHost().navController.currentDestination?.id)
        assertTrue(activity.shownFragment() is PermissionSettingsFragment)
        // The permission screen locks the drawer closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            activity.binding.drawerLayout.getDrawerLockMode(GravityCompat.START))
    }

    @Test
    fun unpaidDrawerHidesPremiumItems() {
        val activity = launch()
        val menu = activity.binding.navView.menu
        val title = activity.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.tvTitle)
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
