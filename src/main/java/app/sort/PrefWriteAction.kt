package app.sort

import android.content.SharedPreferences

// Mode 0 stores a boolean for the given key, any other mode runs the wrapped action.
class PrefWriteAction private constructor(
    private val mode: Int,
    private val payload: Any,
) : (Any?) -> Any? {
    /**
     * The prefs argument is never stored; mode 0 always writes AtvPrefs.isWakeupEnabled(true)
     * under the key passed to invoke.
     */
    constructor(editor: SharedPreferences.Editor, prefs: AtvPrefs) : this(0, editor)
    constructor(action: () -> Any?) : this(1, action)

    override fun invoke(param1: Any?): Any? {
        when (mode) {
            0 -> {
                (payload as SharedPreferences.Editor).putBoolean(
                    param1 as String,
                    AtvPrefs.isWakeupEnabled(true)
                )
                return Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                return (payload as () -> Any?).invoke()
            }
        }
    }
}
