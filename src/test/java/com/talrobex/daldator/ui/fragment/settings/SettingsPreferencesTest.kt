package com.talrobex.daldator.ui.fragment.settings

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.rarepebble.colorpicker.ColorPickerView
import com.rarepebble.colorpicker.ColorPreference
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PermissionPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Hosts one of the settings screens. */
class ScreenHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
    }
}

class XmlScreenFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(requireArguments().getInt("xml"), rootKey)
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsPreferencesTest {

    private fun host(xml: Int): Pair<ScreenHostActivity, XmlScreenFragment> {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val fragment = XmlScreenFragment().apply { arguments = Bundle().apply { putInt("xml", xml) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun permissionSwitchFollowsGrant() {
        val app = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
        app.grantPermissions(Manifest.permission.READ_CONTACTS)
        val controller = Robolectric.buildActivity(ScreenHostActivity::class.java).setup()
        val fragment = XmlScreenFragment().apply { arguments = Bundle().apply { putInt("xml", R.xml.settings_permissions) } }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val contacts = fragment.findPreference<PermissionPreference>(controller.get().getString(R.string.key_perm_contacts))!!
        assertTrue(contacts.isChecked)

        app.denyPermissions(Manifest.permission.READ_CONTACTS)
        controller.pause().resume()
        assertFalse(contacts.isChecked)
    }

    @Test
    fun seekBarAndColourWriteTheirKeys() {
        val (activity, fragment) = host(R.xml.settings_atv_notificaton)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val duration = fragment.findPreference<SeekBarPreferenceL>(activity.getString(R.string.key_pref_atv_duration_sec))!!
        val bar = SeekBar(activity).apply { max = duration.max - duration.min; progress = 14 }
        duration.syncValueInternal(bar)
        assertEquals(15, prefs.getInt(activity.getString(R.string.key_pref_atv_duration_sec), -1))

        val size = fragment.findPreference<SeekBarPreferenceL2>(activity.getString(R.string.key_pref_atv_title_size))!!
        bar.max = size.max - size.min
        bar.progress = 4
        size.syncValue(bar)
        assertEquals(12, prefs.getInt(activity.getString(R.string.key_pref_atv_title_size), -1))

        val colour = fragment.findPreference<ColorPreference>(activity.getString(R.string.key_pref_atv_bg_color))!!
        colour.showDialog(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<ColorPickerView>(android.R.id.custom)
            ?: findPicker(dialog.window!!.decorView))!!.color = 0xFF112233.toInt()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0xFF112233.toInt(), prefs.getInt(activity.getString(R.string.key_pref_atv_bg_color), 0))
    }

    private fun findPicker(view: android.view.View): ColorPickerView? {
        if (view is ColorPickerView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findPicker(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
