/*
 * Reloads the installed-app list off the main thread and fills a shared label cache. reload lists
 * the apps and exits the process if a matching overlay package is present. It then rebuilds
 * AppBootstrap.pendingMap, drops cached labels of removed packages, publishes the list on the main
 * thread and starts loadLabels. loadLabel reads pendingMap, so reload must run first, or a package
 * absent from pendingMap falls back to its own name.
 */
package app.labels

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.decode2.AppLog
import kotlin.system.exitProcess
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

internal suspend fun reloadOnDispatcher() {
    reload()
}

internal suspend fun reload() {
    withContext(Dispatchers.IO) {
        val startMark = TimeSource.Monotonic.markNow()
        val installedApps = AppBootstrap.app.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        // Quit when one of these overlay apps is installed.
        val systemTvOverlay = installedApps.firstOrNull { appInfo ->
            appInfo.packageName.matches(Regex("^com\\.tabdeveloper\\.tvoverlay(remote)?\\.")) ||
                appInfo.packageName.startsWith("de.cyberdream.androidtv.notifications.google.")
        }

        if (systemTvOverlay != null) {
            exitProcess(1)
        }
        // Keyed by package name; if a name appears twice, the last ApplicationInfo wins.
        AppBootstrap.pendingMap = installedApps.associateBy { it.packageName }
        val pendingMap = AppBootstrap.pendingMap

        // Drop cached labels of packages that are no longer installed.
        val cacheKeys = AppBootstrap.messageCache.keys().toList()
        val activePackages = pendingMap.keys
        val keysToRemove = cacheKeys.filter { it !in activePackages }
        keysToRemove.forEach { staleKey ->
            AppBootstrap.messageCache.remove(staleKey)
        }

        // LiveData's value setter must run on the main thread, and loadLabels reads this value
        // directly right after.
        withContext(Dispatchers.Main) {
            AppBootstrap.appsLiveData.value = installedApps
        }
        loadLabels(false)
        val formattedDuration = startMark.elapsedNow().toString()
    }
}

internal suspend fun loadLabels(waitForLabels: Boolean) {
    withContext(Dispatchers.IO) {
        val appsList = AppBootstrap.appsLiveData.value ?: return@withContext
        // Each package gets its own async job in this withContext scope, which waits for its
        // children before returning.
        val labelJobs = appsList.map { appInfo ->
            async { loadLabel(appInfo.packageName) }
        }
        if (waitForLabels) {
            labelJobs.joinAll()
        }
    }
}

internal suspend fun loadLabel(pkgName: String): String = withContext(Dispatchers.IO) {
    val cachedLabel = AppBootstrap.messageCache[pkgName]
    if (cachedLabel != null) {
        return@withContext cachedLabel
    }
    // A package not in pendingMap returns its own name and is not cached.
    val retrievedInfo: ApplicationInfo = AppBootstrap.pendingMap[pkgName] ?: return@withContext pkgName
    try {
        val resultObject: Any = AppBootstrap.invokeIpc {
            val rawLabel = retrievedInfo.loadLabel(AppBootstrap.app.packageManager)
            // An empty or null label becomes null, so the !! below throws and the catch returns
            // the package name with a trailing space.
            val label = if (rawLabel.isNullOrEmpty()) null else rawLabel
            AppBootstrap.messageCache[pkgName] = label!!.toString()
            AppBootstrap.messageCache[pkgName]!!
        }
        resultObject as String
    } catch (error: Throwable) {
        AppLog.debug("ERROR INSIDE: $error")
        "$pkgName "
    }
}
