/*
 * Writes a server row's switch state into the stored pairs, using the row's adapter position as
 * the index, and tells the user when a server is turned off.
 */
package app.handlers

import android.widget.CompoundButton
import android.widget.Toast
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import app.daldator.AtvPrefs

class ServerToggleListener(
    val fragment: ServerFragment,
    val holder: ServerFragment.ServerAdapter.ServerViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AtvPrefs.loadAtvPairs()?.let { pairs ->
            pairs.getOrNull(holder.bindingAdapterPosition)?.en = isChecked
            AtvPrefs.saveAtvPairs(pairs)
        }
        if (!isChecked) {
            Toast.makeText(fragment.requireActivity(), R.string.message_server_disabled, Toast.LENGTH_SHORT).show()
        }
    }
}
