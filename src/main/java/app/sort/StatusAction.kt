package app.sort

import android.net.ConnectivityManager
import app.daldator.AtvPrefs
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.app.AppFragment
import com.talrobex.daldator.ui.tv.AtvActivity
import toast.StyledToast

class StatusAction(private val mode: Int, private val target: Any) :
    Functions.Function0 {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val fragment = target as AppFragment
                // Warns only while the fragment is attached and notifications are off; a null
                // context skips the toast.
                if (fragment.isAdded && !AtvPrefs.isNotificationEnabled) {
                    fragment.context?.let { ctx ->
                        StyledToast.makeTextWithTheme(
                            ctx, 1, ctx.getString(R.string.warning_notif_disabled)
                        ).show()
                    }
                }
                return Unit
            }

            else -> {
                // Any mode other than 0 returns the application context's ConnectivityManager.
                val systemService =
                  (target as AtvActivity).applicationContext.getSystemService("connectivity")
                return systemService as ConnectivityManager
            }
        }
    }
}
