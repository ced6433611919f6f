package app.prefs

interface AppState {
    fun enableNotification()
}
