package com.talrobex.daldator.ui.fragment.app

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.isVisible
import common.Preferences
import androidx.navigation.fragment.NavHostFragment
import android.widget.CheckBox
import app.daldator.AtvPrefs
import app.daldator.appPrefs
import app.sort.SortOptionsDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.idleUntil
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
class AppFragmentTest {

    private val packages = mapOf("com.test.zeta" to "Delta", "com.test.alpha" to "Charlie", "com.test.mid" to "Bravo")

    /** Charlie is disabled. */
    private val disabled = "com.test.alpha"

    private fun AppFragment.shown(): List<String>? =
        adapter?.differ?.currentList?.map { it.packageName }?.filter { it in packages }

    @Test
    fun listsSortsFiltersAndTicksInstalledApps() {
        val app = App.instance
        packages.forEach { (name, label) ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply {
                    packageName = name
                    nonLocalizedLabel = label
                    enabled = name != disabled
                }
            })
        }
        appPrefs.edit(commit = true) {
            putInt("sort", 1)
            putBoolean("reverse", false)
            putBoolean(app.getString(R.string.key_pref_notification), true)
        }
        Preferences.statusPreferences.value.edit(commit = true) { putBoolean(PhoneActivity.INTRO_SHOWN, true) }
        // forwarding is on: notification access granted (the settings' switch checks it on resume)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListener::class.java).flattenToString())
        // The drawer's app list destination opens the app list.
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigateTo(R.id.nav_app)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as AppFragment

        // Sorted by label: Bravo, Charlie, Delta.
        val byLabel = listOf("com.test.mid", "com.test.alpha", "com.test.zeta")
        assertTrue(idleUntil { fragment.shown() == byLabel })
        assertEquals(app.getString(R.string.apps_count, fragment.adapter!!.itemCount), activity.supportActionBar?.subtitle)

        appPrefs.edit(commit = true) { putBoolean("reverse", true) }
        fragment.refreshList()
        assertTrue(idleUntil { fragment.shown() == byLabel.reversed() })

        // The options sheet: a chip per sort type, the reverse box and the filter flags.
        shadowOf(activity).clickMenuItem(R.id.action_sort)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<SortOptionsDialog>().single()
        val sortChips = sheet.requireView().findViewById<ChipGroup>(R.id.sort_options)
        assertEquals(8, sortChips.childCount)
        (sortChips.getChildAt(2) as Chip).performClick()
        assertEquals(2, appPrefs.getInt("sort", -1))
        assertTrue(idleUntil { fragment.shown() == listOf("com.test.zeta", "com.test.mid", "com.test.alpha") })
        sheet.requireView().findViewById<CheckBox>(R.id.reverse_sort).performClick()
        assertTrue(idleUntil { fragment.shown() == listOf("com.test.alpha", "com.test.mid", "com.test.zeta") })
        // The disabled-apps flag (4) leaves only Charlie.
        val frozen = sheet.requireView().findViewById<ChipGroup>(R.id.filter_options).getChildAt(2) as Chip
        frozen.performClick()
        assertEquals(4, AtvPrefs.getFlags())
        assertTrue(idleUntil { fragment.shown() == listOf("com.test.alpha") })
        frozen.performClick()
        (sortChips.getChildAt(1) as Chip).performClick()
        sheet.dismissNow()
        assertTrue(idleUntil { fragment.shown() == byLabel })

        // A disabled app's row offers its system settings.
        val list = fragment.binding!!.appList
        val charlie = fragment.adapter!!.differ.currentList.indexOfFirst { it.packageName == disabled }
        list.scrollToPosition(charlie)
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(charlie)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString() == "Charlie" })
        val charlieRow = list.findViewHolderForAdapterPosition(charlie) as AppFragment.AppRecyclerViewAdapter.ViewHolder
        assertFalse(charlieRow.binding.checkBox.isEnabled)
        charlieRow.binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", opened.action)
        assertEquals("package:$disabled", opened.dataString)

        fragment.adapter!!.filter("brav")
        assertTrue(idleUntil { fragment.adapter!!.differ.currentList.map { it.packageName } == listOf("com.test.mid") })

        // The one row left shows its label; ticking it enables the app.
        assertTrue(idleUntil {
            val holder = list.findViewHolderForAdapterPosition(0) as? AppFragment.AppRecyclerViewAdapter.ViewHolder
            holder?.binding?.title?.text?.toString() == "Bravo"
        })
        val holder = list.findViewHolderForAdapterPosition(0) as AppFragment.AppRecyclerViewAdapter.ViewHolder
        // The icon comes through the app's Coil fetcher.
        assertTrue(idleUntil { holder.binding.icon.drawable is android.graphics.drawable.BitmapDrawable })
        // The fast-scroll popup shows the label's first letter.
        assertEquals("B", fragment.adapter!!.getPopupText(list, 0).toString())
        val perApp = app.getSharedPreferences("app_pref_com_test_mid", 0)
        val key = app.getString(R.string.key_pref_atv_enable)
        assertFalse(perApp.getBoolean(key, false))
        assertTrue(holder.binding.checkBox.isEnabled)
        holder.binding.checkBox.performClick()
        assertTrue(perApp.getBoolean(key, false))

        // A tap opens the app's overlay settings.
        holder.binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_app_notif_settings, navHost.navController.currentDestination?.id)
        assertEquals("com.test.mid", navHost.navController.currentBackStackEntry?.arguments?.getString("package"))

        // Back on the list with forwarding off, its warning opens the settings (where the switch is).
        appPrefs.edit(commit = true) { putBoolean(app.getString(R.string.key_pref_notification), false) }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val warning = (navHost.childFragmentManager.primaryNavigationFragment as AppFragment).binding!!.notifWarningText
        assertTrue(warning.isVisible)
        warning.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_settings, navHost.navController.currentDestination?.id)
    }
}
