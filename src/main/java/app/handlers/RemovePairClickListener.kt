/*
 * Deletes the dialog's pair from the stored pairs by id, dismisses the dialog, then runs
 * pendingState if it is set.
 */
package app.handlers

import android.view.View
import app.daldator.AtvPrefs
import com.talrobex.daldator.ui.fragment.settings.ServerFragment

class RemovePairClickListener(
    val dialog: ServerFragment.ServerBottomSheetDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val updated = AtvPrefs.loadAtvPairs()
            ?.filter { it.id != dialog.pair.id }
            ?.toMutableList()
        // A null load saves null.
        AtvPrefs.saveAtvPairs(updated)
        dialog.dismiss()
        dialog.pendingState?.invoke()
    }
}
