package app.labels

import app.decode2.AppLog
import app.util5.DeadRemoteChecker
import ui.settings.SettingsState

/**
 * Kind 0 is called on completion with the failure, if any; any other kind reads the holder value of a [SettingsState].
 */
class MultiOptionSettingDescriptor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Clears the running flag, logs when the cached label count differs from the app list
            // size, and hands any failure to IPC error handling.
            0 -> {
                val failure = input as Throwable?
                val mutableCache = AppBootstrap.messageCache
                AppBootstrap.isRunningLiveData.postValue(false)
                if (mutableCache.size != AppBootstrap.appsLiveData.value?.size) {
                    AppLog.debug("WRONG SIZE: diff=${(AppBootstrap.appsLiveData.value?.size ?: 0) - mutableCache.size}")
                }
                if (failure != null) {
                    AppBootstrap.handleIpcErrorSideEffects(failure)
                    DeadRemoteChecker.isDeadObjectError(failure)
                }
                return Unit
            }
            else -> {
                // Any non-zero kind expects a SettingsState, and other input throws
                // ClassCastException.
                val state = input as SettingsState
                return state.holder.value
            }
        }
    }
}
