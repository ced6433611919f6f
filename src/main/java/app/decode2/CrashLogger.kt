/*
 * Forwards log messages and exceptions to Crashlytics. The logger preferences come from
 * CrashPrefsProvider and are only opened the first time its value is read.
 */
package app.decode2

import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashLogger {

    val logger: Lazy<SharedPreferences> = lazy(CrashPrefsProvider())

    fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun logCrash(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
