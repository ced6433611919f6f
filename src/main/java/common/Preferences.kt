package common

import android.content.Context
import android.content.SharedPreferences
import app.decode2.DefaultPrefsProvider
import com.talrobex.daldator.App

/**
 * The app's preference files, opened on first use.
 */
object Preferences {
    /** The default preferences, where the settings screens write. */
    @JvmField
    val mainPreferences: Lazy<SharedPreferences> = lazy(DefaultPrefsProvider())

    /** Private state the app keeps about itself (not shown in settings). */
    @JvmField
    val statusPreferences: Lazy<SharedPreferences> = lazy {
        App.instance.getSharedPreferences("status", Context.MODE_PRIVATE)
    }
}
