/*
 * Hides the fragment's progress bar when invoked, but skips this while the fragment is not added,
 * and always returns Unit.
 */
package app.sort

import android.view.View
import com.talrobex.daldator.ui.fragment.app.AppFragment

class HideProgressOnError(private val fragment: AppFragment) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        if (!fragment.isAdded) return Unit
        fragment.binding!!.progressBar.visibility = View.GONE
        return Unit
    }
}
