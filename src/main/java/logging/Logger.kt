package logging

import timber.log.Timber

/**
 * The app's log, written through Timber.
 */
object Logger {
    @JvmStatic
    @JvmOverloads
    fun debug(message: String = "") = Timber.d(message)

    @JvmStatic
    @JvmOverloads
    fun info(message: String = "") = Timber.i(message)

    @JvmStatic
    @JvmOverloads
    fun warn(message: String = "") = Timber.w(message)

    @JvmStatic
    fun logException(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun except(t: Throwable) = Timber.e(t)
}
