/*
 * Registers a back-press handler on the fragment's activity, scoped to the fragment's view
 * lifecycle.
 */
package app.util5

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment

object BackPressHelper {

	@JvmStatic
	fun addBackPressCallback(
		context: Fragment,
		listener: (OnBackPressedCallback) -> Unit,
	) {
		val activity = context.requireActivity()
		val dispatcher = activity.onBackPressedDispatcher
		// Must be called while the fragment has a view, because viewLifecycleOwner throws
		// otherwise.
		val lifecycle = context.viewLifecycleOwner
		// The callback is handed to listener so it can disable itself.
		dispatcher.addCallback(lifecycle) { listener(this) }
	}
}
