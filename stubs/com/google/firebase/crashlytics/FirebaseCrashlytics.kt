// Stand-in for Firebase Crashlytics (not served; the real one needs a FirebaseApp with project options): keeps the custom keys in memory; log and recordException drop what they get.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun log(message: String) {}

    fun recordException(throwable: Throwable) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
