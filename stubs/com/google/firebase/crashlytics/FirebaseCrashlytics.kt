// Stand-in for Firebase Crashlytics (not served; the real one needs a FirebaseApp with project options): keeps the custom keys in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    /** Reports nothing: the exception is only logged. */
    fun recordException(throwable: Throwable) {
        timber.log.Timber.w(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
