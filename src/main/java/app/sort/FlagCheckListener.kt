package app.sort

import android.widget.CompoundButton
import app.common.PrefsStore
import app.settings.AppSettings

class FlagCheckListener(private val owner: SortOptionsDialog, private val flagValue: Int) :
	CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		val flag = flagValue
		if (isChecked) {
			// Reading the current flags first keeps other bits. E.g. 0b0001 with flag 0b0100
			// checked gives 0b0101, and unchecking gives back 0b0001.
			val newFlags = AppSettings.filterFlags() or flag
			val editor = PrefsStore.prefs.edit()
			editor.putInt("fflags", newFlags)
			editor.apply()
		} else {
			val newFlags = AppSettings.filterFlags() and flag.inv()
			val editor = PrefsStore.prefs.edit()
			editor.putInt("fflags", newFlags)
			editor.apply()
		}
		val fr = owner.appFragment
		// The list refreshes after every change so it matches the saved flags.
		fr.refreshList()
	}
}
