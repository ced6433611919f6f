package com.talrobex.daldator

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.decode2.CrashLogger
import com.talrobex.daldator.receiver.AppUpdateReceiver
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.PhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppReceiversTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun newAppPromptEnablesTheApp() {
        // forwarding is active: notification access granted
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListener::class.java).flattenToString())
        val uid = 10_123
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.chat"
            applicationInfo = ApplicationInfo().apply {
                packageName = "org.example.chat"
                this.uid = uid
                nonLocalizedLabel = "Chat"
            }
        })
        shadowOf(app.packageManager).setNameForUid(uid, "org.example.chat")

        // App registered its receiver for new packages: the broadcast reaches it
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.chat"))
            .putExtra(Intent.EXTRA_UID, uid))
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = shadowOf(notifications).allNotifications.single()
        val enable = prompt.actions.single().actionIntent

        val prefs = app.getSharedPreferences("app_pref_org_example_chat", Context.MODE_PRIVATE)
        val key = app.getString(R.string.key_pref_atv_enable)
        assertFalse(prefs.getBoolean(key, false))
        // the button's broadcast meets App's registered receiver
        enable.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean(key, false))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun packageReplacedOnPhonePostsTheUpdateNotification() {
        CrashLogger.logger.value.edit().putString("last", "crash").commit()

        AppUpdateReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))

        assertTrue(CrashLogger.logger.value.all.isEmpty())
        val posted = shadowOf(notifications).getNotification(1)
        assertEquals(app.getString(R.string.title_app_updated, "").substringBefore(':'),
            shadowOf(posted).contentTitle.toString().substringBefore(':'))
        // the changelog text of this version
        assertTrue(shadowOf(posted).contentText.isNotEmpty())
        val open = shadowOf(shadowOf(posted.contentIntent).savedIntent)
        assertEquals(PhoneActivity::class.java.name, open.intentClass.name)
    }
}
