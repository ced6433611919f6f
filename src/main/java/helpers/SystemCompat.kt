package helpers

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Locale

/**
 * Platform calls whose form depends on the API level.
 */
object SystemCompat {
    /** Fills a format text with its arguments, independent of the user's locale. */
    @JvmStatic
    fun formatText(text: String, vararg args: Any?): String = String.format(Locale.ROOT, text, *args)

    /** Null when the package is not installed. */
    @JvmStatic
    fun getPackageInfo(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo? =
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
            else
                @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, flags)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    /** Whether the user has restricted this app's background work (API 28+). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun isSupportedOnPie(context: Context): Boolean =
        context.getSystemService(ActivityManager::class.java)?.isBackgroundRestricted == true
}
