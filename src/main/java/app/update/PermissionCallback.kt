/*
 * Handles activity results for permission requests, choosing a branch by kind. Kind 1 expects the
 * settings fragment and a result that carries permission and grant arrays. Any other kind expects
 * a permission preference. Both branches end by setting the checked state of preferences so that
 * the toggles match what the result or the system reports.
 */
package app.update

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import app.daldator.AppUtils
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat

internal class PermissionCallback(
	private val kind: Int,
	private val target: Any,
) : ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(value: ActivityResult) {
		when (kind) {
			1 -> {
				val data = value.data
				val self = target as AtvSettingsFragment
				// The list is stored even when the result is not OK, and it is cleared only inside
				// the OK path below.
				self.permissionsList = data?.getStringArrayExtra("permissions_array")
				data?.takeIf { value.resultCode == Activity.RESULT_OK }?.let {
					val values = it.getIntArrayExtra("grant_result")
					// Grants are matched to permissions by index. A missing grant array gives
					// false, and a grant array shorter than the list throws.
					self.permissionsList?.forEachIndexed { i, permission ->
						val result = values?.get(i) == PackageManager.PERMISSION_GRANTED
						when (permission) {
							Manifest.permission.RECEIVE_SMS -> self.smsPreference?.setChecked(result)
							Manifest.permission.RECEIVE_MMS -> {
								// nothing
							}

							// Either phone permission sets the preference from a fresh check of
							// both permissions, so it stays unchecked until both are granted.
							Manifest.permission.READ_CALL_LOG,
							Manifest.permission.READ_PHONE_STATE,
								-> self.phonePreference?.setChecked(
								AppUtils.isPermissionGranted(Manifest.permission.READ_PHONE_STATE) &&
									AppUtils.isPermissionGranted(Manifest.permission.READ_CALL_LOG),
							)
						}
					}
					self.permissionsList = null
				}
			}

			else -> {
				val self = target as PermissionPreference
				val context = self.context
				val permission = value
				val isGranted = when {
					// For notification access, the result code is ignored and the system's list of
					// enabled listener packages decides.
					self.permissionType == Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> {
						val listeners = NotificationManagerCompat.getEnabledListenerPackages(context)
						(context.packageName in listeners)
							.also { isEnabled ->
								if (!isEnabled) {
									// the listener isn't enabled, so its component gets disabled
									context
										.packageManager
										.setComponentEnabledSetting(
											ComponentName(context, NotificationListener::class.java),
											PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
											PackageManager.DONT_KILL_APP,
										)
								}
							}
					}

					else -> permission.resultCode == Activity.RESULT_OK
				}.also {
					// update the preference according to the result of the permissions request
					self.setChecked(it)
				}
			}
		}
	}
}
