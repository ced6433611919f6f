/*
 * Acts as a one-argument function whose pattern selects its behaviour. With pattern 0, the owner
 * is the server bottom-sheet dialog and the argument is a Boolean that enables the status view,
 * showing a lock icon when false. It returns Unit in every case.
 */
package app.handlers

import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import kotlin.Unit

class ServerStatusFunction(
    val pattern: Int,
    val owner: Any?,
) : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        when(pattern) {
            0 -> {
                val dialog = owner as ServerFragment.ServerBottomSheetDialogFragment
                val shizukuEnabled = arg0 as Boolean
                dialog.binding!!.status.isEnabled = shizukuEnabled
                // A drawable id of 0 means no start drawable, so enabling the view clears the lock
                // icon.
                dialog.binding!!.status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (shizukuEnabled) {
                        0
                    } else {
                        R.drawable.ic_baseline_lock_24
                    },
                    0,
                    0,
                    0,
                )
            }
            else -> {
                val error = arg0 as Throwable
            }
        }
        return Unit
    }
}
