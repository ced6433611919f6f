/*
 * Shows a warning dialog about the server not running when its menu item is tapped. The message
 * has a fixed start and end. Two TCL-specific paragraphs go between them only when a stored pair
 * whose name contains the case-sensitive text TCL also has an entry in the fragment's current
 * warnings. The neutral button hands off to FeedbackClickListener.
 */
package app.handlers

import android.view.MenuItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import app.daldator.AtvPrefs

class RunningProblemMenuListener(val fragment: ServerFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(it: MenuItem): Boolean {
        val builder = StringBuilder().append(fragment.getString(R.string.warn_server_running_problem))
        // A pair and a warning are linked when pair.id equals the warning key; a null pair list or
        // a null warnings value yields false.
        val hasTclError = AtvPrefs.loadAtvPairs()?.any { pair ->
            if (pair.n.contains("TCL", ignoreCase = false)) {
                fragment.warnings.value?.any { warning -> pair.id == warning.key } == true
            } else {
                false
            }
        } ?: false
        if (hasTclError) {
            builder.append(fragment.getString(R.string.warn_server_running_problem_extra_tcl))
            builder.append(fragment.getString(R.string.warn_tcl))
        }
        val message = builder.append(fragment.getString(R.string.warn_server_running_problem_end)).toString()
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.warning)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.feedback, FeedbackClickListener(fragment))
            .show()
        // Returning true marks the menu click as consumed.
        return true
    }
}
