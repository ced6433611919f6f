package app.handlers

import androidx.activity.result.ActivityResultCallback
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import io.github.g00fy2.quickie.QRResult

/**
 * The scanner's result goes to the fragment's scan handling.
 */
class ServerResultHandler(val owner: Any?) : ActivityResultCallback<QRResult> {
    override fun onActivityResult(result: QRResult) {
        val fragment = owner as ServerFragment
        val ex = result
        fragment.onScanResult(ex, fragment)
    }

    fun isEnabled(): Boolean {
        // Reads the shared flag at call time, so later changes to it are seen.
        return (owner as kotlin.jvm.internal.Ref.BooleanRef).element
    }

}
