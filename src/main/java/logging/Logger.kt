package logging

import timber.log.Timber

/**
 * The app's log levels, written through Timber (see [LogTree]).
 */
object Logger {
    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun logException(t: Throwable) = Timber.e(t)
}
