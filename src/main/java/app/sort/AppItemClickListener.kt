/*
 * Handles taps on an app row. The app is read from the shared Ref at tap time, and the same Ref
 * and scope are handed on to OpenSettingsListener. Both listeners therefore act on whichever app
 * the Ref holds when tapped.
 */
package app.sort

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.app.AppFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Click listener for an app item: shows a snackbar when the app is disabled,
 * otherwise opens its notification settings.
 */
class AppItemClickListener(
	private val owner: AppFragment,
	private val appRef: Ref.ObjectRef<ApplicationInfo>,
	private val openRef: CoroutineScope
) : View.OnClickListener {

	override fun onClick(view: View?) {
		val app = appRef.element
		if (!app.enabled) {
			Snackbar.make(
				owner.binding!!.root,
				R.string.app_disabled,
				Snackbar.LENGTH_SHORT
			).setAction(
				R.string.action_settings,
				OpenSettingsListener(owner, appRef, openRef)
			).show()
		} else {
			// The destination receives the package name under the key "package", and navigate is
			// given no NavOptions.
			val bundle = Bundle().apply { putString("package", app.packageName) }
			owner.findNavController().navigate(
				R.id.nav_app_notif_settings, bundle,
				null
			)
		}
	}
}
