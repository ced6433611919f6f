package app.update

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import app.daldator.AppUtils
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import factories.InstanceFactory
import java.lang.reflect.Type
import listeners.ListenerAccess
import outcome.ActivityOutcome
import outcome.ErrorListener
import results.ResultCallback
import supply.ValueSupplier

internal class PermissionCallback(
	private val kind: Int,
	private val target: Any,
) : ResultCallback,
	ErrorListener,
	ValueSupplier {

	constructor(factory: InstanceFactory, type: Type) : this(3, factory)

	override fun getValue() =
		(target as InstanceFactory).create()

	override fun onError(value: Any) =
		(target as InstallCompleteCallback).onSuccess(value)

	override fun onResult(value: Any) {
		// Kind 1 selects the settings fragment branch; any other kind treats target as a
		// PermissionPreference.
		when (kind) {
			1 -> {
				value as ActivityOutcome
				val data = value.data
				val self = target as AtvSettingsFragment
				// The list is stored even when the result isn't OK, and is cleared only after an
				// OK result has been applied.
				self.permissionsList = data?.getStringArrayExtra("permissions_array")
				data?.takeIf { value.resultCode == Activity.RESULT_OK }?.let {
					val values = it.getIntArrayExtra("grant_result")
					// Grant results match permissions by index; with no grant array, every
					// permission counts as denied.
					self.permissionsList?.forEachIndexed { i, permission ->
						val result = values?.get(i) == PackageManager.PERMISSION_GRANTED
						when (permission) {
							Manifest.permission.RECEIVE_SMS -> self.smsPreference?.setChecked(result)
							Manifest.permission.RECEIVE_MMS -> {
								// nothing
							}

							// The phone preference needs both permissions, so it rereads the
							// current grants instead of trusting this single result.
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
				val permission = value as ActivityOutcome
				val isGranted = when {
					// For the notification listener the result code is ignored; only the
					// enabled-listener list decides.
					self.permissionType == Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> {
						val listeners = ListenerAccess.enabledPackages(context)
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
