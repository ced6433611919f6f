package app.sort

import android.widget.CompoundButton
import app.common.PrefsStore

class ReverseCheckListener(private val owner: SortOptionsDialog) :
	CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		val editor = PrefsStore.prefs.edit()
		editor.putBoolean("reverse", isChecked)
		// apply updates the in-memory value at once, so the re-sort below already sees it.
		editor.apply()
		val fragment = owner.appFragment
		val adapter = fragment.adapter
		if (adapter != null) {
			adapter.updateApps(adapter.source.apps)
		}
		// After the re-sort, the list is shown from the top.
		fragment.binding!!.recyclerView.scrollToPosition(0)
	}
}
