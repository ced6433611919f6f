package com.talrobex.daldator.util.tv

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.daldator.AtvPrefs
import app.list.TextCodec
import com.talrobex.daldator.App
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Phone: checks now and then, on Wi-Fi, that the paired TVs still answer at their stored
 * addresses (the screen's network discovery updates an address that changed).
 */
class NsdCheckWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        val pairs = AtvPrefs.loadAtvPairs() ?: return Result.success()
        pairs.forEach { pair ->
            runCatching { Socket().use { it.connect(InetSocketAddress(pair.ip, pair.port()), 2000) } }
                .onFailure { Timber.i("paired TV not reachable at its stored address") }
        }
        return Result.success()
    }

    companion object {
        // The unique name DiscoveryLauncher cancels while the screen runs its own discovery (the
        // same encoded text, decoded when used).
        private val NAME = shortArrayOf(2403, 2430, 2409, 2430, 2431, 2427)
        val WORK_NAME: String get() = TextCodec.decode(NAME, 0, 6, 2349)

        /** Hours between two checks. */
        @JvmStatic
        fun getRepeatInterval(): Int = 6
    }

    object NsdScheduler {
        fun schedule() {
            val request = PeriodicWorkRequestBuilder<NsdCheckWorker>(getRepeatInterval().toLong(), TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                .build()
            WorkManager.getInstance(App.instance)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
