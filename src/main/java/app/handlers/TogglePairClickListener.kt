/*
 * Flips the en flag of the dialog's current pair and writes that pair over the stored entry with
 * the dialog pair's id. It then updates the label and runs pendingState.
 */
package app.handlers

import android.view.View
import android.widget.TextView
import app.daldator.AtvPrefs
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.ServerFragment

class TogglePairClickListener(
    val dialog: ServerFragment.ServerBottomSheetDialogFragment,
    val label: TextView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pair = dialog.findCurrentPair()
        val enabled = pair?.en
        // If en is null the flag stays unchanged, but the pair is still saved and the label
        // refreshed.
        if (pair != null && enabled != null) {
            pair.en = !enabled
        }
        pair?.let { updated ->
            val updatedList = AtvPrefs.loadAtvPairs()!!
                .map { if (it.id == dialog.pair.id) updated else it }
            AtvPrefs.saveAtvPairs(updatedList)
            // Only en equal to false offers enabling; true or null offers disabling.
            label.setText(
                if (dialog.findCurrentPair()?.en == false)
                    R.string.enable_sending
                else
                    R.string.disable_sending
            )
            dialog.pendingState?.invoke()
        }
    }
}
