/*
 * Stores the reverse-order choice and refreshes the app list.
 */
package app.sort

import android.widget.CompoundButton
import app.daldator.appPrefs

class ReverseCheckListener(private val owner: SortOptionsDialog) :
	CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		val editor = appPrefs.edit()
		editor.putBoolean("reverse", isChecked)
		editor.apply()
		val fragment = owner.appFragment
		fragment.refreshList()
		// Reversing moves every item, so the list jumps back to its first entry.
		fragment.binding!!.appList.scrollToPosition(0)
	}
}
