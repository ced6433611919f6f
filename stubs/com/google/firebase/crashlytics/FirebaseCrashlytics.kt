// Stand-in for Firebase Crashlytics (not served; the real one needs a FirebaseApp with project options): keeps the custom keys in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun log(message: String) {
        keys["last_log"] = message
    }

    fun recordException(throwable: Throwable) {
        keys["last_exception"] = throwable.toString()
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
