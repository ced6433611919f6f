/*
 * One click listener type shared by two screens and selected by mode. Mode 0 expects an
 * AppFragment owner and any other mode expects an AboutActivity. A wrong owner type fails with
 * ClassCastException at click time.
 */
package app.sort

import android.content.ComponentName
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import app.settings.AppSettings
import com.talrobex.daldator.App
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.AboutActivity
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.fragment.app.AppFragment

/**
 * Mode 0: restarts the notification listener, or asks for notification access when it is missing.
 * Other modes: opens the project page from the about screen.
 */
class ClickAction(private val mode: Int, private val owner: Any) : View.OnClickListener {

	override fun onClick(view: View?) {
		when (mode) {
			0 -> {
				val fragment = owner as AppFragment
				val context = fragment.requireContext()
				if (PermissionPreference.SettingsHelper.isListenerEnabled(context)) {
					AppSettings.onListenerRebind()
					val applicationContext = App.instance.applicationContext
					val name = ComponentName(App.instance.applicationContext, NotificationListener::class.java)
					// Disables and re-enables the listener component.
					applicationContext.packageManager.setComponentEnabledSetting(
						name,
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
						PackageManager.DONT_KILL_APP
					)
					// Turning the component off and back on makes the system drop and re-create
					// its binding to the listener, while DONT_KILL_APP keeps this app's process
					// alive through both changes.
					applicationContext.packageManager.setComponentEnabledSetting(
						name,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
						PackageManager.DONT_KILL_APP
					)
				} else {
					// Without access there is nothing to rebind, so the user is sent to the
					// settings screen through the fragment's launcher.
					PermissionPreference.SettingsHelper.openSettings(
						fragment.requireActivity(),
						fragment.settingsLauncher
					)
				}
			}
			else -> {
				val context = owner as AboutActivity
				val customTabsIntent = CustomTabsIntent.Builder().build()
				val uri = Uri.parse("https://repo.example/project")
				val intent = customTabsIntent.intent
				intent.data = uri
				// The page opens in a custom tab when a supporting browser is installed, using the
				// tab's animation bundle.
				context.startActivity(intent, customTabsIntent.startAnimationBundle)
			}
		}
	}
}
