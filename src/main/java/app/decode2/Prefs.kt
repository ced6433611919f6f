package app.decode2

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.talrobex.daldator.App

/** The app's default preferences, opened on first use. */
object Prefs {
    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy { PreferenceManager.getDefaultSharedPreferences(App.instance) }
}
