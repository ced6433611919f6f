package com.talrobex.updater

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Looper
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.support.Settings2
import com.sun.net.httpserver.HttpServer
import com.talrobex.daldator.R
import com.talrobex.updater.installer.InstallResult
import com.talrobex.updater.installer.InstallerService
import com.talrobex.updater.lib.receiver.UpdateStatusReceiver
import com.talrobex.updater.receiver.InstallReceiver
import com.talrobex.updater.worker.DownloadWorker
import com.talrobex.updater.worker.GithubCheckerWorker
import model.DownloadStatus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import status.AppStatusStore
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class UpdaterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val apk = ByteArray(64) { it.toByte() }
    private lateinit var server: HttpServer
    private var tag = "v105"

    private val base get() = "http://127.0.0.1:${server.address.port}"

    private fun releases() = """[{"tag_name":"$tag","html_url":"$base/owner/repo/releases/$tag",
        "assets":[{"name":"app.apk","content_type":"application/vnd.android.package-archive",
        "browser_download_url":"$base/download/app.apk"}]}]"""

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path.endsWith(".apk")) apk else releases().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        Settings2.getOrCreate(context).preferences().edit(commit = true) {
            clear()
            putString(context.getString(R.string.key_pref_release_api), base)
        }
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun notifications() =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun check(): ListenableWorker.Result =
        TestListenableWorkerBuilder<GithubCheckerWorker>(context)
            .setInputData(
                workDataOf(
                    "pkg" to context.packageName, "url" to "github://owner/repo",
                    "auto" to false, "itype" to "-", "current" to 104L,
                )
            )
            .build().doWork()

    @Test
    fun checkerNotifiesNewVersionSaysUpToDateAndRetriesUnreachable() {
        assertEquals(ListenableWorker.Result.success(), check())
        assertEquals(1, notifications().size)
        // it wraps an implicit view intent: the system refuses a mutable one
        assertTrue(shadowOf(notifications()[0].contentIntent).isImmutable)
        assertEquals("v105", Settings2.getOrCreate(context).preferences().getString("github_version", null))
        assertNotEquals(0L, Settings2.getOrCreate(context).preferences().getLong("github_check", 0L))

        tag = "v104"
        context.getSystemService(NotificationManager::class.java).cancelAll()
        assertEquals(ListenableWorker.Result.success(), check())
        assertTrue(notifications().isEmpty())
        val status = AppStatusStore.getOrCreate(context).statuses[context.packageName]!!
        assertEquals(DownloadStatus.CHECKED, status.first)
        assertTrue(status.second!!.getBoolean("same"))

        // a tag that is no whole number after its letters is no answer (tried again), not a crash
        tag = "v1.0.5"
        assertEquals(ListenableWorker.Result.retry(), check())
        assertTrue(AppStatusStore.getOrCreate(context).statuses[context.packageName]!!.second!!.getBoolean("unknown"))

        val port = ServerSocket(0).use { it.localPort }
        Settings2.getOrCreate(context).preferences().edit(commit = true) {
            putString(context.getString(R.string.key_pref_release_api), "http://127.0.0.1:$port")
        }
        assertEquals(ListenableWorker.Result.retry(), check())
        assertTrue(AppStatusStore.getOrCreate(context).statuses[context.packageName]!!.second!!.getBoolean("error"))
    }

    /** Runs the download worker on the served APK with the given "auto" flag and installer type. */
    private fun download(auto: Boolean, installer: String): ListenableWorker.Result =
        TestListenableWorkerBuilder<DownloadWorker>(context)
            .setInputData(
                workDataOf(
                    "pkg" to context.packageName, "url" to "$base/download/app.apk",
                    "auto" to auto, "itype" to installer,
                )
            )
            .build().doWork()

    @Test
    fun downloadWorkerFetchesApkAndOffersInstall() {
        assertEquals(ListenableWorker.Result.success(), download(auto = false, installer = ""))
        val intent = shadowOf(notifications().single().contentIntent).savedIntent
        assertEquals(InstallReceiver::class.java.name, intent.component!!.className)
        assertArrayEquals(apk, File(intent.getStringExtra(InstallReceiver.FILE)!!).readBytes())
        assertEquals(DownloadStatus.DOWNLOADED, AppStatusStore.getOrCreate(context).statuses[context.packageName]!!.first)
    }

    @Test
    fun downloadWorkerInstallsAtOnceForSilentInstaller() {
        assertEquals(ListenableWorker.Result.success(), download(auto = true, installer = "root"))
        assertTrue(notifications().isEmpty())
        val session = context.packageManager.packageInstaller.allSessions.single()
        assertEquals(context.packageName, session.appPackageName)
    }

    @Test
    fun installerServicePostsFailureText() {
        val intent = Intent(context, InstallerService::class.java)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_CONFLICT)
            .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, "org.example.app")
        Robolectric.buildService(InstallerService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            InstallResult.Failed(
                "org.example.app", context.getString(R.string.installer_status_failure_conflict), null
            ),
            AppStatusStore.getOrCreate(context).results.value
        )
    }

    @Test
    fun statusReceiverStoresCheckTimeAndRelays() {
        val relayed = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                relayed.add(i)
            }
        }, IntentFilter("com.talrobex.UPDATER_RESULT_INTERNAL"))
        UpdateStatusReceiver().onReceive(
            context,
            Intent("com.talrobex.UPDATER_RESULT")
                .putExtra(Intent.EXTRA_RETURN_RESULT, DownloadStatus.GITHUB_CHECK.value)
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(0L, Settings2.getOrCreate(context).preferences().getLong("github_check", 0L))
        assertEquals(DownloadStatus.GITHUB_CHECK.value, relayed.single().getStringExtra(Intent.EXTRA_RETURN_RESULT))
    }
}
