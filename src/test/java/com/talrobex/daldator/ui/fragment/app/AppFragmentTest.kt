package com.talrobex.daldator.ui.fragment.app

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.daldator.appPrefs
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Hosts the app list under the app's theme. */
class AppListHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Daldator)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class AppFragmentTest {

    private val packages = mapOf("com.test.zeta" to "Alpha", "com.test.alpha" to "Charlie", "com.test.mid" to "Bravo")

    /** Runs the main looper until [done] holds or 20 s pass. */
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
                    enabled = true
                }
            })
        }
        appPrefs.edit(commit = true) {
            putInt("sort", 1)
            putBoolean("reverse", false)
            putBoolean(app.getString(R.string.key_pref_notification), true)
        }
        val activity = Robolectric.buildActivity(AppListHostActivity::class.java).setup().get()
        val fragment = AppFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Sorted by label: Alpha, Bravo, Charlie.
        val byLabel = listOf("com.test.zeta", "com.test.mid", "com.test.alpha")
        assertTrue(idleUntil { fragment.shown() == byLabel })

        appPrefs.edit(commit = true) { putBoolean("reverse", true) }
        fragment.refreshList()
        assertTrue(idleUntil { fragment.shown() == byLabel.reversed() })

        fragment.adapter!!.filter("brav")
        assertTrue(idleUntil { fragment.adapter!!.differ.currentList.map { it.packageName } == listOf("com.test.mid") })

        // The one row left shows its label; ticking it enables the app.
        val list = fragment.binding!!.appList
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
    }
}
