/*
 * Checks the user's purchases in a WorkManager job by reading them through the billing repository
 * and verifying them. doWork takes purchases from the first connected client and verifies them. If
 * an exception occurs, the job retries until the attempt count exceeds three; after that it resets
 * app state and the run succeeds. Scheduler enqueues the job every 12 hours under one unique name
 * and requires a connected network.
 */
package com.talrobex.daldator.util

import app.list.TextCodec
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import billing.BillingRepository
import com.talrobex.daldator.App
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import pro.Logs
import app.decode2.ProWorkerIntervalProvider
import pro.isPro
import pro.verifyPurchases
import settings.appState

class ProWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context,
        parameters) {
    override suspend fun doWork(): Result {
        Logs.log {
        }

        val result = try {
            val repository = BillingRepository(applicationContext)
            // Only the first emitted client is queried, and after that the flow is no longer
            // collected.
            val purchases = repository.connectedClient.map { repository.queryPurchases(it) }.first()
            Logs.log {
                purchases.map { purchase -> purchase.products.first() }.toString()
            }
            purchases.verifyPurchases()
            Result.success()
        } catch (cause: Exception) {
            // Gives up after repeated failures
            if (runAttemptCount > 3) {
                isPro
                appState.reset()
                Result.success()
            } else {
                Result.retry()
            }
        }

        Logs.log { result.toString() }
        return result
    }

    companion object {
        init {
            lazy(ProWorkerIntervalProvider())
        }

        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    object Scheduler {
        private val short_ = shortArrayOf(513, 515, 530, 559, 520, 533, 530, 519, 520, 517, 515, 590, 517, 521,
                520, 530, 515, 542, 530, 591, 2995, 2993, 2996)

        fun scheduleWork(initialDelay: Long) {
            Logs.log {
            }

            // CANCEL_AND_REENQUEUE replaces any job already queued under this name, so each call
            // restarts the 12-hour cycle after initialDelay milliseconds.
            WorkManager.getInstance(App.instance)
                .enqueueUniquePeriodicWork(TextCodec.decode(short_, 20, 3, 3043),
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                PeriodicWorkRequest.Builder(ProWorker::class.java, 12,
                TimeUnit.HOURS).setInitialDelay(initialDelay,
                TimeUnit.MILLISECONDS).setConstraints(constraints).build())
        }
    }
}
