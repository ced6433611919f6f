/*
 * Runs network service discovery for the activity and hands each batch of found services to
 * NsdServicesCollector. Before discovery starts, a unique WorkManager job is cancelled. When
 * discovery ends, whether normally, by error or by cancellation, the periodic check is scheduled
 * again through NsdCheckWorker.
 */
package com.talrobex.daldator.ui

import app.list.TextCodec
import androidx.work.WorkManager
import com.talrobex.daldator.App
import com.talrobex.daldator.util.tv.NsdCheckWorker
import app.decode2.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

// Encoded string table
private val short_ = shortArrayOf(1115, 1113, 1108, 1108, 1048, 1100, 1111, 1048, 1055, 1098, 1117, 1099, 1101,
    1109, 1117, 1055, 1048, 1114, 1117, 1118, 1111, 1098, 1117, 1048, 1055, 1105, 1110, 1102, 1111, 1107, 1117,
    1055, 1048, 1103, 1105, 1100, 1104, 1048, 1115, 1111, 1098, 1111, 1101, 1100, 1105, 1110, 1117, 509, 511,
    494, 467, 500, 489, 494, 507, 500, 505, 511, 434, 505, 501, 500, 494, 511, 482, 494, 435, 2403, 2430, 2409,
    2430, 2431, 2427)

internal class DiscoveryLauncher(
    private val activity: PhoneActivity
) {
    suspend fun run(scope: CoroutineScope): Unit {
        try {
            val app = App.instance

            val worker = WorkManager.getInstance(app)
            // The unique work name is decoded from short_ with the arguments shown.
            worker.cancelUniqueWork(TextCodec.decode(short_, 67, 6, 2349))
            activity.viewModel.nsdStart()
            // If nsd is null, nothing is collected and control goes straight to the finally block.
            // catch only handles errors from upstream of it, so an exception thrown inside the
            // collector still propagates.
            activity.viewModel.nsd?.catch {
                AppLog.logException(it)
            }?.collect(NsdServicesCollector)
        } finally {
            activity.viewModel.discoveryJob?.cancel()
            NsdCheckWorker.getRepeatInterval().toLong()
            NsdCheckWorker.NsdScheduler.schedule()
        }
    }
}
