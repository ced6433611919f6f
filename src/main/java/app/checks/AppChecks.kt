package app.checks

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object AppChecks {
    /** Forwarding is active once the user has granted this app notification access. */
    @JvmStatic
    fun isActive(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
}
