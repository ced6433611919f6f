// Stand-in for Firebase Crashlytics (not served; the real one needs a FirebaseApp with project options): custom keys kept in memory, log lines and reports go to logcat.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun log(message: String) {
        android.util.Log.i("Crashlytics", message)
    }

    fun recordException(throwable: Throwable) {
        keys["last_exception"] = throwable.toString()
        android.util.Log.w("Crashlytics", "non-fatal", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
