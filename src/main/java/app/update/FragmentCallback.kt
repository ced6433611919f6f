package app.update

import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import deferred.Deferred
import deferred.LazyValue
import outcome.ErrorListener
import registration.Registration
import registry.Registry
import results.ResultCallback

/**
 * The target's type depends on the entry point: a Registration for handle, the settings fragment
 * for onResult, an UpdateAction for onError. A mismatch throws ClassCastException.
 */
internal class FragmentCallback(
	private val target: Any,
) : ResultCallback,
	ErrorListener,
	Deferred.Handler {

	override fun handle(provider: LazyValue) {
		val registration = target as Registration
		(provider.get() as Registry).add(registration)
	}

	override fun onResult(value: Any) {
		val fragment = target as AtvSettingsFragment
		val isGranted = value as Boolean
		// A missing preference only skips the checkbox; a grant still leads to the phone request.
		fragment.smsPreference?.setChecked(isGranted)

		// a granted SMS permission is followed by the phone permission request
		if (isGranted) {
			fragment.requestPhonePermission()
		}
	}

	override fun onError(value: Any) {
		val redirect = target as UpdateAction
		redirect.invoke(value)
	}
}
