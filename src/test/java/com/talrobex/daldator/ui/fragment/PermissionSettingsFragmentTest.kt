package com.talrobex.daldator.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.provider.Settings
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.talrobex.daldator.R
import com.talrobex.daldator.service.NotificationListener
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
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PermissionSettingsFragmentTest {

    /** The main preferences are opened once per process: leave them empty for the next test. */
    @After
    fun clearMainPreferences() {
        Preferences.mainPreferences.value.edit().clear().commit()
    }

    private fun open(controller: ActivityController<PhoneActivity>): PermissionSettingsFragment {
        val navHost = controller.get().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navHost.navController.navigate(R.id.nav_app_permission)
        shadowOf(Looper.getMainLooper()).idle()
        return navHost.childFragmentManager.primaryNavigationFragment as PermissionSettingsFragment
    }

    @Test
    fun permissionRowsFollowGrantAndDeny() {
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        application.grantPermissions(Manifest.permission.READ_CONTACTS)
        val controller = Robolectric.buildActivity(PhoneActivity::class.java).setup()
        val fragment = open(controller)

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

    @Test
    fun listenerRowOpensListenerSettingsAndTurnsOnOnceEnabled() {
        val controller = Robolectric.buildActivity(PhoneActivity::class.java).setup()
        val fragment = open(controller)
        val listener = fragment.findPreference<PermissionPreference>(fragment.getString(R.string.key_perm_listener))!!
        assertFalse(listener.isChecked)

        listener.performClick()
        val opened = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS, opened.action)
        val component = ComponentName(fragment.requireContext(), NotificationListener::class.java)
        assertEquals(component.flattenToString(),
            opened.getStringExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME))

        // the user enables the listener there and comes back
        Settings.Secure.putString(fragment.requireContext().contentResolver, "enabled_notification_listeners",
            component.flattenToString())
        shadowOf(controller.get()).receiveResult(opened, Activity.RESULT_OK, null)
        assertTrue(listener.isChecked)
    }
}
