/*
 * Shows the fragment's hiddenWarningText view for true and removes it from the layout for false.
 */
package app.sort

import android.view.View
import com.talrobex.daldator.ui.fragment.app.AppFragment

class WarningVisibilityAction(private val fragment: AppFragment) : (Any?) -> Any? {

	override fun invoke(param: Any?): Any? {
		// Any non-Boolean argument throws here.
		val visible = param as Boolean
		val warningText = fragment.binding!!.hiddenWarningText
		warningText.visibility = if (visible) View.VISIBLE else View.GONE
		return Unit
	}
}
