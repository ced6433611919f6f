package common

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

/**
 * Phone or TV: a TV runs in television UI mode or has the leanback feature.
 */
object DeviceType {
    @JvmStatic
    fun isTv(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
                || context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}
