package app.state

import kotlinx.coroutines.flow.MutableStateFlow

/** Time (elapsed realtime) of the last change of a per-app settings file. */
object PrefsChangeTracker {
    @JvmField
    val lastChange = MutableStateFlow(0L)
}
