package com.talrobex.daldator.util.tv

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talrobex.daldator.App
import com.talrobex.daldator.service.tv.AtvService
import common.DeviceType
import java.util.concurrent.TimeUnit

/**
 * TV: keeps the server service running (started again by this periodic work after it was stopped).
 */
class TvServiceWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        if (!DeviceType.isTv(applicationContext)) return Result.success()
        AtvService.start(applicationContext)
        return Result.success()
    }

    object TvScheduler {
        const val WORK_NAME = "tv_service"

        @JvmStatic
        fun schedule() {
            if (!DeviceType.isTv(App.instance)) return
            WorkManager.getInstance(App.instance).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<TvServiceWorker>(15, TimeUnit.MINUTES).build()
            )
        }
    }
}
