/*
 * Checks a remote release list for a newer APK of one package and acts on what it finds, all
 * inside one WorkManager run. doWork takes the installed version code, a release URL and the
 * package name from its input data. It downloads the release JSON and picks the first release that
 * carries an APK asset. It compares that release's numeric tag with the installed version and
 * records the outcome in AppStatusStore and in the "github_check" and "github_version"
 * preferences. The outcome becomes a CheckResult: a new version either posts a notification that
 * opens the repository page or enqueues a DownloadWorker, and failed checks ask WorkManager to
 * retry.
 */
package com.talrobex.updater.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talrobex.daldator.R
import model.CheckResult
import model.DownloadStatus
import status.AppStatusStore
import app.support.LogTags
import app.support.RELEASE_API_BASE
import app.support.resolveReleaseUrl
import app.support.Settings2
import app.support.UpdateNotifier.idCounter
import app.support.UpdateNotifier.showUpdateNotification
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.net.HttpURLConnection
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the input keys "current", "url", "pkg", "itype" and "auto"; only the first three are used
 * before the check result is known.
 */
class GithubCheckerWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Tag for this worker's own lifecycle messages, kept apart from LogTags.TAG, which the network
     * and parsing steps use.
     */
    val tag: String = "GithubCheckerWorker"

    override fun doWork(): Result {

        Timber.tag(tag).d("doWork")
        // -1 marks an absent version code, and such a run fails at once without a retry, because
        // nothing can be compared.
        val current = inputData.getLong("current", -1L)
        if (current == -1L) {
            Timber.tag(tag).e("doWork: missing version")
            return Result.failure()
        }

        val url: String = inputData.getString("url")!!
        val pkg: String = inputData.getString("pkg")!!
        // The release server's address is a setting; by default the public API.
        val apiBase = Settings2.getOrCreate(applicationContext)
            .getString(R.string.key_pref_release_api, RELEASE_API_BASE)

        // Holds either the response body as a String or the Throwable caught while fetching it;
        // the when below branches on that runtime type.
        val responseResult = try {
            val connection = URL(resolveReleaseUrl(url, apiBase)).openConnection() as HttpURLConnection
            try {
                // The header must be set before inputStream or getContentEncoding opens the
                // connection; the body is unzipped only when the server answers with gzip
                // encoding.
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val inputStream = if ("gzip" == connection.getContentEncoding()
                ) {
                    GZIPInputStream(connection.inputStream)
                } else {
                    connection.inputStream
                }
                BufferedReader(InputStreamReader(inputStream)).use { reader -> reader.readText() }
            } finally {
                // Runs whether reading succeeded or threw, so a failed read does not leave the
                // connection open.
                connection.disconnect()
            }
        } catch (t: Throwable) {
            Timber.tag(LogTags.TAG)
                .e("\n   $t \n     ${Log.getStackTraceString(t)}\n     ".trimIndent())
            t
        }

        val checkResults = when (responseResult) {
            is String -> {
                // Pair of release JSON and APK download URL, "" when up to date, otherwise an error
                val releaseResult: Any = run {
                    // A body that is not a JSON array ends the run block with the exception
                    // itself, which later lands in the Unknown branch.
                    val releases = try {
                        JSONArray(responseResult)
                    } catch (e: JSONException) {
                        Timber.tag(LogTags.TAG)
                            .e("\n   $e \n     ${Log.getStackTraceString(e)}\n     ".trimIndent())
                        return@run e
                    }
                    // An empty array is treated as an error, not as "up to date", so it also
                    // becomes CheckResult.Unknown.
                    if (releases.length() < 1) {
                        RuntimeException("Wrong length")
                    } else {
                        var result: Any? = null
                        // Releases are scanned in array order, and the first release with a named
                        // APK asset decides the outcome whether it is newer or not. Releases that
                        // lack tag_name, html_url or assets, or that have no APK asset, are
                        // skipped.
                        releaseLoop@ for (i in 0 until releases.length()) {
                            val fullRelease = releases.getJSONObject(i)
                            if (fullRelease.has("tag_name") && fullRelease.has("html_url") && fullRelease.has(
                                    "assets"
                                )
                            ) {
                                val assets = fullRelease.getJSONArray("assets")
                                if (assets.length() <= 0) {
                                    continue
                                }
                                for (j in 0 until assets.length()) {
                                    val assetFile = assets.getJSONObject(j)
                                    if (assetFile.optString("content_type", "") == "application/vnd.android.package-archive") {
                                        if (assetFile.has("name")) {
                                            // A JSONException here is only logged, and the scan
                                            // moves on to the next asset or release.
                                            try {
                                                val tag = fullRelease.getString("tag_name")
                                                val apkUrl = fullRelease.getString("html_url")
                                                val apkName = assetFile.getString("name")
                                                Timber.tag(LogTags.TAG)
                                                    .i("Tag $tag, name=$apkName url=$apkUrl")
                                                if (tag.isNullOrEmpty()) {
                                                    result = RuntimeException("tag error")
                                                    break@releaseLoop
                                                }
                                                var tmp = tag
                                                // Only leading non-digits are stripped: "v12"
                                                // becomes "12" and parses to 12. "v1.2.3" becomes
                                                // "1.2.3", which toLongOrNull rejects, so the scan
                                                // stops with "tag error".
                                                if (!TextUtils.isDigitsOnly(tag)) {
                                                    val p = Pattern.compile("^\\D+")
                                                    val m = p.matcher(tmp)
                                                    tmp = m.replaceAll("")
                                                    Timber.tag(LogTags.TAG)
                                                        .w("Tag converted to $tmp")
                                                }
                                                val tagVersion = tmp.toLongOrNull()
                                                if (tagVersion == null) {
                                                    result = RuntimeException("tag error")
                                                    break@releaseLoop
                                                }
                                                // The comparison is purely numeric: with current 11,
                                                // tag "v12" yields the release and its
                                                // browser_download_url, while current 12 or higher
                                                // yields the up-to-date marker "".
                                                if (current < tagVersion) {
                                                    Timber.tag(LogTags.TAG)
                                                        .i("Update available from $current to $tmp")
                                                    result = Pair(
                                                        fullRelease,
                                                        assetFile.getString("browser_download_url")
                                                    )
                                                    break@releaseLoop
                                                } else {
                                                    Timber.tag(LogTags.TAG)
                                                        .i("Up-to-date current version $current")
                                                    result = ""
                                                    break@releaseLoop
                                                }
                                            } catch (e: JSONException) {
                                                Timber.tag(LogTags.TAG)
                                                    .e("\n   $e \n     ${Log.getStackTraceString(e)}\n     ".trimIndent())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached with null only when no release had a usable APK asset.
                        result ?: RuntimeException("Not found any")
                    }
                }
                when (releaseResult) {
                    is Pair<*, *> -> {
                        val json = releaseResult.first as JSONObject
                        val apkUrl = releaseResult.second as String
                        AppStatusStore.getOrCreate(applicationContext)
                            .setStatus(pkg, DownloadStatus.CHECKED, json)
                        // Stores the time of the last successful check; the up-to-date branch
                        // writes the same key.
                        Settings2.getOrCreate(applicationContext).preferences().edit {
                            val now = System.currentTimeMillis()
                            putLong("github_check", now)
                        }
                        // Despite its name, oldTag is the tag just fetched, and newTag is the tag
                        // stored from an earlier run.
                        val oldTag = try {
                            json.getString("tag_name")
                        } catch (e: Exception) {
                            ""
                        }
                        val newTag = Settings2.getOrCreate(applicationContext)
                            .preferences().getString("github_version", null)
                        // A matching stored tag means this release was already reported, so it
                        // yields Notified and nothing more happens. Otherwise the tag is stored
                        // first, so the next run with the same release is quiet.
                        if (oldTag == newTag) {
                            CheckResult.Notified(apkUrl, json.toString())
                        } else {
                            Settings2.getOrCreate(applicationContext).preferences().edit {
                                putString("github_version", oldTag)
                            }
                            CheckResult.NewVersion(apkUrl, json.toString())
                        }
                    }

                    is String -> {
                        Timber.tag(LogTags.TAG)
                            .d("doWork: Check ok, but no new for $pkg with vc=$current url=$url")
                        AppStatusStore.getOrCreate(applicationContext).setStatus(
                            pkg, DownloadStatus.CHECKED, JSONObject().apply {
                                put("same", true)
                            })
                        Settings2.getOrCreate(applicationContext).preferences().edit {
                            val now = System.currentTimeMillis()
                            putLong("github_check", now)
                        }
                        CheckResult.UpToDate
                    }

                    else -> {
                        // Reached when releaseResult is an exception (bad JSON, empty list, tag
                        // error or no APK found); the stored status marks it "unknown" rather than
                        // "error".
                        AppStatusStore.getOrCreate(applicationContext)
                            .setStatus(pkg, DownloadStatus.CHECKED, JSONObject().apply {
                                put("unknown", true)
                            })
                        CheckResult.Unknown
                    }
                }
            }

            else -> {
                // Reached when the download itself threw; the Throwable is carried in
                // CheckResult.Failed.
                AppStatusStore.getOrCreate(applicationContext)
                    .setStatus(pkg, DownloadStatus.CHECKED, JSONObject().apply {
                        put("error", true)
                    })
                CheckResult.Failed(responseResult)
            }
        }

        return when (checkResults) {
            is CheckResult.NewVersion -> {
                val itype = (inputData.getString("itype") ?: "")
                val pkg = inputData.getString("pkg")!!
                // The value "-" selects the notify-only path; any other value, including an absent
                // key (read as ""), hands the APK URL on for download.
                if (itype == "-") {
                    val url = inputData.getString("url")!!
                    val releaseUrl = resolveReleaseUrl(url, apiBase)
                    val p = Pattern.compile("^" + Pattern.quote(apiBase) + "/repos(/\\S+/\\S+)/.*?$")
                    val m = p.matcher(releaseUrl)
                    val user = if (m.find()) "https://github.com" + m.group(1) else null
                    val uri: Uri = Uri.parse(user)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Each notification gets a fresh request code from idCounter, so two updates
                    // posted at the same time do not share or overwrite one PendingIntent.
                    // FLAG_IMMUTABLE is added from API 31, where a mutability flag is required.
                    val pendingIntent = PendingIntent.getActivity(
                        applicationContext, idCounter.getAndIncrement(),
                        intent,
                        if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    showUpdateNotification(
                        applicationContext,
                        pkg, pendingIntent!!, applicationContext.getString(R.string.tap_to_see)
                    )
                } else {
                    // Passes pkg, the APK download URL taken from the check result, and the
                    // caller's "auto" and "itype" values on to DownloadWorker. The download job
                    // starts after a one-second delay under DownloadWorker.CONSTRAINTS.
                    val auto = inputData.getBoolean("auto", false)
                    val data = Data.Builder()
                        .putString("pkg", pkg)
                        .putString("url", checkResults.url)
                        .putBoolean("auto", auto)
                        .putString("itype", itype)
                        .build()
                    val workRequest: WorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
                        .setInputData(data)
                        .setInitialDelay(1, TimeUnit.SECONDS)
                        .setConstraints(
                            DownloadWorker.CONSTRAINTS
                        )
                        .build()
                    WorkManager.getInstance(applicationContext).enqueue(workRequest)
                }
                Result.success()
            }

            is CheckResult.Notified -> {
                // The release was already reported in an earlier run, so the check counts as done
                // with no further action.
                Result.success()
            }

            is CheckResult.UpToDate -> {
                Result.success()
            }

            else -> {
                // Handles both Failed and Unknown results.
                Timber.tag(tag).e("doWork: Check failed for $inputData")
                // runAttemptCount starts at 0, so the first three runs ask for a retry. The fourth
                // reports success so that WorkManager stops rescheduling the check.
                if (runAttemptCount < 3) Result.retry() else Result.success()
            }
        }
    }

    companion object {
        /**
         * Requires any connected network, since every check starts with an HTTP request.
         */
        val CONSTRAINTS: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
