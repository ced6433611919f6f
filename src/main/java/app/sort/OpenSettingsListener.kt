package app.sort

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.view.View
import com.talrobex.daldator.ui.fragment.app.AppFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Click listener for opening app details settings from the disabled snackbar,
 * falling back to the system settings.
 */
class OpenSettingsListener(
	private val owner: AppFragment,
	private val appRef: Ref.ObjectRef<ApplicationInfo>,
	private val openRef: CoroutineScope
) : View.OnClickListener {

	override fun onClick(view: View?) {
		val app = appRef.element
		// If the app details screen cannot start, general system settings open instead.
		runCatching {
			owner.startActivity(
				Intent(
					"android.settings.APPLICATION_DETAILS_SETTINGS",
					Uri.parse("package:${app.packageName}")
				)
			)
		}.onFailure {
			owner.startActivity(Intent("android.settings.SETTINGS"))
		}
	}
}
