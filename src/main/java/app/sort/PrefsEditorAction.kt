package app.sort

import android.content.SharedPreferences
import app.preferences.value.OutputValue

/**
 * Mode 0 stores the default sound setting under the given key.
 * Other modes convert the given output with the captured one.
 */
class PrefsEditorAction private constructor(private val mode: Int, private val target: Any) : (Any?) -> Any? {

	constructor(editor: SharedPreferences.Editor, prefs: AtvPrefs) : this(0, editor)

	constructor(output: OutputValue) : this(1, output)

	override fun invoke(param: Any?): Any? =
		if (mode == 0) {
			(target as SharedPreferences.Editor).putBoolean(param as String, AtvPrefs.isSoundEnabled(true))
			Unit
		} else {
			val current = target as OutputValue
			val output = param as OutputValue
			// Other modes run the given output's raw value through this output's converter.
			current.converter.convert(output.raw).toString()
		}
}
