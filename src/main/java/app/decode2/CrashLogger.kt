package app.decode2

import android.content.SharedPreferences
import app.report.LogEvent
import app.util.ErrorReporter
import com.talrobex.daldator.App

object CrashLogger {

    /**
     * The "fb_crash" preferences are opened only on first access to the value.
     */
    val logger: Lazy<SharedPreferences> = lazy(CrashPrefsProvider())

    fun logMessage(message: String) {
        val errorReporter = ErrorReporter.getInstance()

        val session = errorReporter.session
        // The event time is milliseconds since the reporter session started.
        val sessionTimeDiff = System.currentTimeMillis() - session.startTime
        session.queue.dispatcher.dispatch(LogEvent(session, sessionTimeDiff, message))
    }

    fun logCrash(e: Throwable) {
        App.getInstance().reset()
        ErrorReporter.getInstance().report(e)
    }
}
