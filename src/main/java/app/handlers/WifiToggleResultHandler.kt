package app.handlers

import android.widget.TextView
import androidx.lifecycle.u30d8_2
import app.util5.CompletionHandler
import com.google.android.gms.internal.measurement.u1fe2_2
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import com.talrobex.daldator.ui.fragment.settings.ServerPairStatusCoroutine

class WifiToggleResultHandler(
    val holder: ServerFragment.ServerAdapter.ServerViewHolder,
    val fragment: ServerFragment,
    val pair: AtvPair,
) : Function1<Any?, Any?> {
    /**
     * value must be a Boolean. Any earlier job on this holder is cancelled and cleared first, so
     * at most one stays attached.
     */
    override fun invoke(value: Any?): Any? {
        val available = value as Boolean
        val binding = holder.binding
        holder.boundPair?.cancel(null)
        holder.boundPair = null
        if (available) {
            // The new job is stored on the holder so the next result can cancel it.
            val job = u1fe2_2.䊬(
                u30d8_2.Ҡ(this.fragment),
                null,
                null,
                ServerPairStatusCoroutine(this.pair, this.holder, this.fragment, null),
                3,
            )
            this.holder.boundPair = job
            job.invokeOnCompletion(CompletionHandler(SwitchFunction1(0)))
        } else {
            // Without Wi-Fi, warnings are emptied and the row shows the pair's IP.
            fragment.warnings.setValue(LinkedHashMap<String, String>())
            (binding.㲦 as TextView).setTextColor(-3355444)
            (binding.㲦 as TextView).setText("" + pair.ip)
            // Throws if the fragment's view binding is already gone.
            val serverBinding = this.fragment.binding!!
            serverBinding.notifWarningText.setText(R.string.warning_wifi)
        }

        return Unit
    }
}
