/*
 * Supplies the private "fb_crash" SharedPreferences from the application context, as the lazy
 * initializer that CrashLogger uses.
 */
package app.decode2

import android.content.Context
import android.content.SharedPreferences
import com.talrobex.daldator.App

class CrashPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        val r = Context.MODE_PRIVATE
        return App.instance.applicationContext.getSharedPreferences("fb_crash", r)
    }
}
