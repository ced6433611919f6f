package com.talrobex.daldator.ui.fragment

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.PhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import common.Preferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionSettingsFragmentTest {

    /** The main preferences are opened once per process: leave them empty for the next test. */
    @After
    fun clearMainPreferences() {
        Preferences.mainPreferences.value.edit().clear().commit()
    }

    @Test
    fun permissionRowsFollowGrantAndDeny() {
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        application.grantPermissions(Manifest.permission.READ_CONTACTS)
        val controller = Robolectric.buildActivity(PhoneActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navHost.navController.navigate(R.id.nav_app_permission)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as PermissionSettingsFragment

        val contacts = fragment.findPreference<PermissionPreference>(fragment.getString(R.string.key_perm_contacts))!!
        assertTrue(contacts.isChecked)
        // without the plugin the SMS row names what it lacks and stays off
        val sms = fragment.findPreference<PermissionPreference>(fragment.getString(R.string.key_perm_sms_mms))!!
        assertEquals(fragment.getString(R.string.summary_pref_permission_sms_restricted), sms.summary)

        application.denyPermissions(Manifest.permission.READ_CONTACTS)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(contacts.isChecked)
    }
}
