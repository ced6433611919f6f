package com.talrobex.daldator.receiver.tv

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.talrobex.daldator.App
import com.talrobex.daldator.service.tv.AtvService
import com.talrobex.daldator.util.tv.TvServiceWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class ServerStartReceiverTest {
    @Test
    fun startBroadcastOnTvSchedulesTheWorkThatStartsTheServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)

        ServerStartReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(TvServiceWorker.TvScheduler.WORK_NAME).get()
        assertEquals(1, work.size)

        val worker = TestWorkerBuilder.from(context, TvServiceWorker::class.java, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(AtvService::class.java.name, shadowOf(App.instance).nextStartedService.component?.className)
    }
}
