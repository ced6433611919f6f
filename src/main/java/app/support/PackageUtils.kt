/*
 * Android package helpers that use the flag-object PackageManager calls on API 33 and above and
 * the deprecated int-flag calls below, plus a release URL resolver and a background-restriction
 * check.
 */
package app.support

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build

fun Context.getAppLabel(packageName: String): CharSequence {
    // Any failure, including an unknown package, yields an empty label instead of throwing.
    return try {
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, 0)
        }
        packageManager.getApplicationLabel(info)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Only NameNotFoundException maps to null; other exceptions still propagate.
 */
fun PackageManager.getPackageInfoOrNull(packageName: String, flags: Int): PackageInfo? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    } catch (_: PackageManager.NameNotFoundException) {
        null
    }
}

const val RELEASE_API_BASE = "https://api.github.com"

fun resolveReleaseUrl(url: String, base: String = RELEASE_API_BASE) = when {
    url.startsWith("github://") -> {
        val rest = url.replace("github://", "")
        when {
            rest.startsWith("/") -> "$base$rest"
            rest.contains("/") -> "$base/repos/$rest/releases"
            else -> "$base/repos/example-org/$rest/releases"
        }
    }
    url.startsWith("/repos") -> "$base$url"
    else -> url
}

/**
 * Reads signingInfo from API 28 on and the older signatures field below; on both paths an unknown
 * package's NameNotFoundException propagates.
 */
fun PackageManager.getSigningCertificates(packageName: String): Array<Signature> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val packageInfo = getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        packageInfo.signingInfo!!.apkContentsSigners
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
    }
}

fun ContextWrapper.isBackgroundRestricted(): Boolean {
    return (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted
}
