package app.sort

import android.net.nsd.NsdServiceInfo
import android.os.Bundle
import android.view.View
import com.talrobex.daldator.ui.fragment.app.AppFragment

/**
 * Mode 0: shows the progress bar while loading.
 * Mode 1: tells whether a bundle lacks the given key.
 * Other modes: matches a discovered service by its name.
 */
class LambdaAction(private val mode: Int, private val target: Any) : (Any?) -> Any? {
	override fun invoke(param: Any?): Any? {
		when (mode) {
			0 -> {
				val owner = target as AppFragment
				val loading = param as Boolean
				// Must only run while the fragment's binding is set, or !! throws.
				val progress = owner.binding!!.progressBar
				progress.visibility = if (loading) View.VISIBLE else View.GONE
				return Unit
			}
			1 -> {
				val bundle = target as Bundle
				val key = param as String
				// Returns true only when the key is absent. A key mapped to null still counts as
				// present.
				return !bundle.containsKey(key)
			}
			else -> {
				val info = target as NsdServiceInfo
				val other = param as NsdServiceInfo
				// Services match by name alone, whatever their host or port.
				return other.serviceName == info.serviceName
			}
		}
	}
}
