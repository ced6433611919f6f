package pro

import timber.log.Timber

object Logs {
    fun log(message: () -> Any?) {
        Timber.d(message()?.toString())
    }
}
