package app.notify

import android.view.View
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.tv.AtvActivity
import androidx.appcompat.app.AppCompatActivity

class ResultHandler(private val target: AppCompatActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // kind 0: target is the TV home screen and the payload the server's port.
        when (kind) {
          0 -> {
              val activity = target as AtvActivity
              val connections = p1 as Int
              // The server hint is visible only while the server has no port (not listening).
              activity.findViewById<View>(R.id.textViewServer).visibility = if (connections > 0) View.GONE else View.VISIBLE
              activity.updateIpAddress(true)
          }
          // The other kind was the QR scanner library's own loading observer; it lives in the
          // served library.
          else -> {
          }
        }
    }
}
