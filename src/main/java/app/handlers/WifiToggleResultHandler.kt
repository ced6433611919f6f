/*
 * Reacts to a Boolean availability result for one server row. Any running status job is cancelled
 * first. If available, a new status coroutine is launched in the fragment's lifecycleScope and
 * kept in boundPair. Otherwise the row shows the pair's ip in a fixed color and the fragment shows
 * the Wi-Fi warning.
 */
package app.handlers

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import com.talrobex.daldator.ui.fragment.settings.ServerPairStatusCoroutine
import kotlinx.coroutines.launch

class WifiToggleResultHandler(
    val holder: ServerFragment.ServerAdapter.ServerViewHolder,
    val fragment: ServerFragment,
    val pair: AtvPair,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val available = value as Boolean
        val binding = holder.binding
        // Cancelling first keeps at most one status job per holder, even when results repeat.
        holder.boundPair?.cancel(null)
        holder.boundPair = null
        if (available) {
            val job = this.fragment.lifecycleScope.launch {
                holder.ServerPairStatusCoroutine(pair, holder, fragment)
            }
            this.holder.boundPair = job
        } else {
            fragment.warnings.setValue(LinkedHashMap<String, Int>())
            (binding.statusText as TextView).setTextColor(-3355444)
            (binding.statusText as TextView).setText("" + pair.ip)
            val serverBinding = this.fragment.binding!!
            serverBinding.notifWarningText.setText(R.string.warning_wifi)
        }

        return Unit
    }
}
