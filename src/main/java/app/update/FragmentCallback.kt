package app.update

import androidx.activity.result.ActivityResultCallback
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

/**
 * Result of the SMS permission request of the settings fragment.
 */
internal class FragmentCallback(
	private val target: Any,
) : ActivityResultCallback<Boolean> {

	override fun onActivityResult(value: Boolean) {
		val fragment = target as AtvSettingsFragment
		val isGranted = value
		// A missing preference only skips the checkbox; a grant still leads to the phone request.
		fragment.smsPreference?.setChecked(isGranted)

		// a granted SMS permission is followed by the phone permission request
		if (isGranted) {
			fragment.requestPhonePermission()
		}
	}
}
