package app.sort

import android.content.SharedPreferences

/**
 * Mode 0 stores the default sound setting under the given key.
 */
class PrefsEditorAction private constructor(private val mode: Int, private val target: Any) : (Any?) -> Any? {

	constructor(editor: SharedPreferences.Editor, prefs: AtvPrefs) : this(0, editor)

	override fun invoke(param: Any?): Any? {
		(target as SharedPreferences.Editor).putBoolean(param as String, AtvPrefs.isSoundEnabled(true))
		return Unit
	}
}
