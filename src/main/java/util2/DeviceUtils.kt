/*
 * Gathers small Android helpers used across the app: display checks, launcher and app queries,
 * service start, power state, unit conversion and a string normalizer. All of them are stateless
 * except the cached device label. None keeps a reference to the Context or wrapper it is given.
 * normalizeKey is also called by DeviceInfoSupplier to compare names, and the cached label is read
 * by NsdRegistrar.
 */
package util2

import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.PowerManager
import android.util.TypedValue
import org.json.JSONObject
import java.util.regex.Pattern

object DeviceUtils {

    /**
     * The supplier works as the lazy initializer, so the kind 0 label is computed on first access
     * to value and then reused for the life of the process.
     */
    val deviceNameLazy: Lazy<Any> = lazy(DeviceInfoSupplier(0))

    /**
     * Returns true as soon as any display reports the owner package name checked below. An
     * exception on one display is swallowed, so that display counts as not matching and the loop
     * goes on.
     */
    fun hasGmsDisplay(wrapper: ContextWrapper): Boolean {
        val displayManager = wrapper.getSystemService("display") as DisplayManager
        for (display in displayManager.displays) {
            try {
                // getOwnerPackageName is a hidden API, so it is called through reflection
                if (Class.forName("android.view.Display")
                        .getMethod("getOwnerPackageName")
                        .invoke(display) == "com.google.android.gms"
                ) {
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    fun queryLeanbackApps(context: Context): ArrayList<JSONObject> {
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.LEANBACK_LAUNCHER")
        val packageManager = context.packageManager
        // SDK 33 and later need the flag wrapped in ResolveInfoFlags. Older levels take the plain
        // int.
        val resolveInfos: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()))
        } else {
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        }
        val apps = ArrayList<JSONObject>(resolveInfos.size)
        for (info in resolveInfos) {
            val app = JSONObject()
            // Each entry holds the app label under "n" and the package name under "p", in the
            // order the package manager returned them. A package with several leanback activities
            // can appear more than once.
            app.put("n", packageManager.getApplicationLabel(info.activityInfo.applicationInfo))
            app.put("p", info.activityInfo.packageName)
            apps.add(app)
        }
        return apps
    }

    fun dpToPx(value: Int): Int {
        val floatValue = value.toFloat()
        val displayMetrics = Resources.getSystem().displayMetrics
        // Scaled by system display metrics and truncated, e.g. density 2.0 turns 10 into 20.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, floatValue, displayMetrics).toInt()
    }

    /**
     * From SDK 26 the intent is always started as a foreground service, so the started service is
     * expected to go to the foreground itself.
     */
    fun startServiceCompat(context: Context, intent: Intent) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: IllegalStateException) {
            // Only the SDK 31 foreground-start refusal is wrapped in ForegroundStartException.
            // Every other IllegalStateException is rethrown unchanged.
            if (Build.VERSION.SDK_INT >= 31 && e is ForegroundServiceStartNotAllowedException) {
                throw ForegroundStartException(e)
            }
            throw e
        }
    }

    /**
     * A null or empty display array gives false. Otherwise the result is true at the first display
     * whose state equals 2.
     */
    fun hasActiveDisplay(wrapper: ContextWrapper): Boolean {
        val displayManager = wrapper.getSystemService(DisplayManager::class.java) as DisplayManager
        val displays = displayManager.displays
        if (displays != null && displays.isNotEmpty()) {
            for (display in displayManager.displays) {
                if (display.state == 2) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun getPowerManager(context: Context): PowerManager = context.getSystemService("power") as PowerManager

    /**
     * Any exception from the leanback attempt makes it try the regular launch intent. The result
     * is false only when that intent is also null, and an exception thrown by the second
     * startActivity reaches the caller.
     */
    fun launchPackage(context: Context, packageName: String): Boolean {
        return try {
            context.startActivity(context.packageManager.getLeanbackLaunchIntentForPackage(packageName))
            true
        } catch (e: Exception) {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                context.startActivity(launchIntent)
                true
            } else {
                false
            }
        }
    }

    /**
     * Reflects light idle mode only, not the deeper idle state.
     */
    fun isDeviceIdle(wrapper: ContextWrapper): Boolean =
        getPowerManager(wrapper).isDeviceLightIdleMode

    /**
     * Lowercases the text, then removes whitespace, underscores and hyphens, so "Pixel_4a - XL"
     * becomes "pixel4axl". The pattern is compiled again on each call.
     */
    fun normalizeKey(value: String): String {
        val lower = value.lowercase()
        val pattern = Pattern.compile("[\\s_-]")
        return pattern.matcher(lower).replaceAll("")
    }
}
