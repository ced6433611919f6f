/*
 * Supplies the app-wide default SharedPreferences through PreferenceManager, in the same
 * function-type form as CrashPrefsProvider.
 */
package app.decode2

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.talrobex.daldator.App

class DefaultPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return App.instance.let { app ->
            PreferenceManager.getDefaultSharedPreferences(app)
        }
    }
}
