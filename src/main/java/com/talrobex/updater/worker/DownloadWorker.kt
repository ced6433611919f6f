/*
 * Downloads an update file in the background, then either installs it at once or posts a
 * notification whose tap sends the file to InstallReceiver. Input data supplies the URL, the
 * package, the auto flag and the installer type. A failed download is retried, then recorded as
 * DOWNLOAD_ERROR in AppStatusStore. A finished download is recorded as DOWNLOADED on either path.
 */
package com.talrobex.updater.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.Worker
import androidx.work.WorkerParameters
import model.DownloadStatus
import model.InstallerType
import app.shizuku.AppInstaller
import status.AppStatusStore
import app.support.Downloader
import app.support.UpdateNotifier
import com.talrobex.updater.receiver.InstallReceiver
import timber.log.Timber

class DownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    val TAG = "DownloadWorker"

    override fun doWork(): Result {

        Timber.tag(TAG).d("doWork")

        // url and pkg must be in the input data or this throws; itype falls back to an empty
        // string.
        val url: String = inputData.getString("url")!!
        val pkg: String = inputData.getString("pkg")!!
        val auto: Boolean = inputData.getBoolean("auto", false)
        val itype: String = inputData.getString("itype") ?: ""
        val downloader = Downloader(applicationContext, url)

        // Any exception from the download becomes null and is handled as a failed attempt.
        val result = try {
            downloader.asFile()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        if (result === null) {
            Timber.tag(TAG).w("Download failed")
            // runAttemptCount starts at 0, so runs 0 to 2 retry and the fourth run gives up,
            // returning success so the work is not scheduled again.
            return if (runAttemptCount < 3)
                Result.retry()
            else {
                AppStatusStore.getOrCreate(applicationContext)
                    .setStatus(pkg, DownloadStatus.DOWNLOAD_ERROR, null)
                Result.success()
            }
        }

        Timber.tag(TAG).i("Downloaded: $result")
        Timber.tag(TAG).i("Upgrade with $itype auto=$auto $result")

        // per installer type: install right away, or only on newer Android versions
        if (auto && when (InstallerType.parser.parse(itype).ordinal) {
                0, 5 -> true
                1, 2, 3, 7 -> false
                else -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            }
        ) {
            AppInstaller.getInstance(applicationContext).forInstaller(itype)
                .install(pkg, listOf(result))
        } else {
            val file: String = result.absolutePath
            val requestCode: Int = InstallReceiver.requestCodeBase
            val intent: Intent = Intent(
                applicationContext,
                InstallReceiver::class.java
            ).apply {
                putExtra("pkg", pkg)
                putExtra(InstallReceiver.FILE, file)
                putExtra("iType", itype)
            }
            // Each broadcast gets a fresh request code from the shared counter, so
            // FLAG_UPDATE_CURRENT cannot overwrite another notification's extras; Android 12 and
            // later require an explicit mutability flag.
            val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                UpdateNotifier.idCounter.getAndIncrement(),
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )!!

            UpdateNotifier.showUpdateNotification(
                applicationContext,
                pkg,
                pendingIntent,
                null,
            )
        }

        AppStatusStore.getOrCreate(applicationContext)
            .setStatus(pkg, DownloadStatus.DOWNLOADED, null)
        return Result.success()
    }

    companion object {
        /**
         * Requests using these constraints run only while a network is connected.
         */
        val CONSTRAINTS = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
