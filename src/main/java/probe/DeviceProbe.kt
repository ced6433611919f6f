package probe

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug

/**
 * Debug mode: a debuggable build or an attached debugger.
 */
object DeviceProbe {
    @JvmStatic
    fun check(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 || Debug.isDebuggerConnected()
}
