package com.talrobex.daldator

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.receiver.DreamingReceiver
import app.receiver.NewAppReceiver
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.util.ProWorker
import com.talrobex.daldator.util.tv.NsdCheckWorker
import com.talrobex.sonychecker.SonyAppCheckWorker
import com.talrobex.updater.worker.GithubCheckerWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    private fun enqueued(worker: Class<*>): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun phoneStartSchedulesWorksAndRegistersReceivers() {
        // App.onCreate has run (Robolectric starts the application before the test)
        assertEquals(1, enqueued(ProWorker::class.java).size)
        assertEquals(1, enqueued(GithubCheckerWorker::class.java).size)
        assertEquals(1, enqueued(NsdCheckWorker::class.java).size)
        // every entry of the Sony check is already known (none), so its work is not scheduled
        assertEquals(0, enqueued(SonyAppCheckWorker::class.java).size)
        val receivers = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass.name }
        assertTrue(DreamingReceiver::class.java.name in receivers)
        assertTrue(NewAppReceiver::class.java.name in receivers)
        app.sendBroadcast(Intent(Intent.ACTION_DREAMING_STARTED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, DreamingReceiver.dreamingData.value)
        app.sendBroadcast(Intent(Intent.ACTION_DREAMING_STOPPED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, DreamingReceiver.dreamingData.value)
        val packageAdded = shadowOf(app).registeredReceivers
            .filter { it.intentFilter.hasDataScheme("package") }
        assertEquals(1, packageAdded.size)
        assertTrue(packageAdded[0].intentFilter.match(app.contentResolver,
            Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.chat")), false, "") > 0)

        // the logged device state is read without failing
        app.logDeviceInfo()

        // its works are unique: a second start replaces them instead of adding more
        app.onCreate()
        assertEquals(1, enqueued(ProWorker::class.java).size)
        assertEquals(1, enqueued(GithubCheckerWorker::class.java).size)
    }

    @Test
    @Config(qualifiers = "television")
    fun tvStartDisablesTheNotificationListener() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, NotificationListener::class.java))
        )
        // no update check or discovery on a TV
        assertEquals(0, enqueued(GithubCheckerWorker::class.java).size)
        assertEquals(0, enqueued(NsdCheckWorker::class.java).size)
        app.logDeviceInfo()
    }
}
