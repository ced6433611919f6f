package app.handlers

import com.talrobex.daldator.ui.fragment.settings.ServerFragment

/**
 * Index selected the job; only job 0 is kept: it redraws the list of a ServerFragment target. A
 * mismatched target throws ClassCastException.
 */
class IndexedTask(
    val index: Int,
    val target: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        (this.target as ServerFragment).binding?.appList?.adapter?.notifyDataSetChanged()
        return Unit
    }
}
