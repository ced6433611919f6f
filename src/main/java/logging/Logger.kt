package logging

import timber.log.Timber

/** The app's log calls, handed on to Timber. */
object Logger {
    @JvmStatic
    fun debug(msg: String) = Timber.d(msg)

    @JvmStatic
    fun info(msg: String) = Timber.i(msg)

    @JvmStatic
    fun warn(msg: String) = Timber.w(msg)

    @JvmStatic
    fun logException(t: Throwable) = Timber.e(t)
}
