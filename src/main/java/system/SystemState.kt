package system

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import androidx.annotation.RequiresApi
import app.handlers2.PowerManagerProvider

/**
 * Power and data-saving states that hold back background work.
 */
object SystemState {
    @JvmStatic
    fun getPowerManager(context: Context): PowerManager = PowerManagerProvider(context).invoke()

    /** Battery saver. */
    @JvmStatic
    fun isPrimaryActive(context: Context): Boolean = getPowerManager(context).isPowerSaveMode

    /** Data saver, with this app not exempt from it. */
    @JvmStatic
    fun isSecondaryActive(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.restrictBackgroundStatus ==
                ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED

    /** Low power standby (API 33+). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isActiveOnTiramisu(context: Context): Boolean = getPowerManager(context).isLowPowerStandbyEnabled
}
