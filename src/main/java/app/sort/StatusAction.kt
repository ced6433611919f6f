package app.sort

import android.net.ConnectivityManager
import com.talrobex.daldator.ui.tv.AtvActivity

class StatusAction(private val mode: Int, private val target: Any) :
    () -> Any? {
    override fun invoke(): Any? {
        // Mode 0 (AppFragment's notifications-off toast) was dropped with its missing toast class;
        // every other mode returns the application context's ConnectivityManager.
        val systemService =
          (target as AtvActivity).applicationContext.getSystemService("connectivity")
        return systemService as ConnectivityManager
    }
}
