package app.notify

import android.view.View
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.tv.AtvActivity
import io.github.g00fy2.quickie.QROverlayView
import io.github.g00fy2.quickie.QRScannerActivity

class ResultHandler(private val target: u3a06.u8c4_2, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // kind decides both the target type and the payload type; a mismatch throws
        // ClassCastException.
        when (kind) {
          0 -> {
              val activity = target as AtvActivity
              val connections = p1 as Int
              // The server hint is visible only while the connection count is zero or below.
              activity.findViewById<View>(R.id.textViewServer).visibility = if (connections > 0) View.GONE else View.VISIBLE
              activity.updateIpAddress(true)
          }
          else -> {
              val activity = target as QRScannerActivity
              val inProgress = p1 as Boolean
              // Skipped once the scanner is finishing, so a late result does not touch its views.
              if (!activity.isFinishing) {
                  (activity.binding.㭌 as QROverlayView).setLoading(inProgress)
              }
          }
        }
    }
}
