/*
 * Builds the Coil cache key for an app icon from the package name, the installed version code and
 * the serial number of the owning user. An update or another profile then gets a different key.
 */
package app.daldator

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.UserHandle
import android.os.UserManager
import app.iconloader.UserSerialCache
import versioning.PackageVersion
import coil.key.Keyer
import coil.request.Options
import com.talrobex.daldator.App

class AppIconKeyer : Keyer<ApplicationInfo> {
    override fun key(data: ApplicationInfo, options: Options): String {
        val applicationInfo = data
        // If the package is not found, the version stays 0 and the key looks like "pkg:0:10".
        var version = 0L
        try {
            val info = App.instance.packageManager.getPackageInfo(applicationInfo.packageName, 0)
            version = PackageVersion.getVersionCode(info)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val user = UserHandle.getUserHandleForUid(applicationInfo.uid)
        return buildString {
            append(applicationInfo.packageName)
            append(':')
            append(version)
            append(':')
            append(getSerialNumber(options.context, user))
        }
    }

}

private const val TTL_MS: Long = 1000L

// The cached serial number of a user is refreshed once it is older than TTL_MS
private fun getSerialNumber(context: Context, user: UserHandle): Long = synchronized(UserSerialCache.serials) {
    val entry = UserSerialCache.serials.getOrPut(user) { LongArray(2) }
    val now = System.currentTimeMillis()
    // A new entry starts at zero, so its first use always queries UserManager. For example, a
    // serial fetched at 5000 ms is reused until 6000 ms.
    if (entry[1] + TTL_MS <= now) {
        // The serial is read inside the lock on the shared map, so the entry cannot be updated by
        // two calls at the same time.
        val um = context.getSystemService(Context.USER_SERVICE) as UserManager
        entry[0] = um.getSerialNumberForUser(user)
        entry[1] = now
    }
    entry[0]
}
