package app.decode2

import timber.log.Timber

/**
 * Forwards each level unchanged to Timber.
 */
object AppLog {
    @JvmStatic
    fun debug(msg: String) {
        Timber.d(msg)
    }

    @JvmStatic
    fun info(msg: String) {
        Timber.i(msg)
    }


    @JvmStatic
    fun warn(msg: String) {
        Timber.w(msg)
    }

    @JvmStatic
    fun logException(t: Throwable) {
        Timber.e(t)
    }

}
