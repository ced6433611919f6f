package app.daldator

import app.prefs.AppState

/**
 * The app state AtvPrefs hands out: switches notification forwarding on.
 */
class EventLogWriter : AppState {
    override fun enableNotification() = AtvPrefs.enableNotification()
}
