/*
 * Sets or clears one bit of the stored "fflags" mask as its checkbox changes, then refreshes the
 * app list.
 */
package app.sort

import android.widget.CompoundButton
import app.daldator.AtvPrefs
import app.daldator.appPrefs

class FlagCheckListener(private val owner: SortOptionsDialog, private val flagValue: Int) :
	CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		val flag = flagValue
		if (isChecked) {
			val newFlags = AtvPrefs.getFlags() or flag
			val editor = appPrefs.edit()
			editor.putInt("fflags", newFlags)
			editor.apply()
		} else {
			// Example: flags 6 with flagValue 2 gives 6 and not 2, which is 4.
			val newFlags = AtvPrefs.getFlags() and flag.inv()
			val editor = appPrefs.edit()
			editor.putInt("fflags", newFlags)
			editor.apply()
		}
		val fr = owner.appFragment
		fr.refreshList()
	}
}
