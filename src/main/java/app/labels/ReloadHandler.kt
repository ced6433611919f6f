/*
 * Completion callback for a label reload: kind 0 takes the failure or null, posts false to the
 * running flag, logs a size mismatch between the label cache and the app list, and passes any
 * failure to the IPC error logger. Other kinds do nothing.
 */
package app.labels

import app.decode2.AppLog
import app.util5.isDeadObjectError

/**
 * Kind 0 is called on completion with the failure, if any.
 */
class ReloadHandler(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val failure = input as Throwable?
                val mutableCache = AppBootstrap.messageCache
                AppBootstrap.isRunningLiveData.postValue(false)
                if (mutableCache.size != AppBootstrap.appsLiveData.value?.size) {
                    // With 10 apps and 7 cached labels this logs diff=3.
                    AppLog.debug("WRONG SIZE: diff=${(AppBootstrap.appsLiveData.value?.size ?: 0) - mutableCache.size}")
                }
                if (failure != null) {
                    AppBootstrap.logIpcError(failure)
                    failure.isDeadObjectError()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
