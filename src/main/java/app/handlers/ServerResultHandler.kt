package app.handlers

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import io.github.g00fy2.quickie.QRResult

/**
 * owner's type depends on the interface called: a ServerFragment (the scanner's result) or a
 * BooleanRef (the splash screen's condition).
 */
class ServerResultHandler(val owner: Any?) : ActivityResultCallback<QRResult>, SplashScreen.KeepOnScreenCondition {
    override fun onActivityResult(result: QRResult) {
        val fragment = owner as ServerFragment
        val ex = result
        fragment.onScanResult(ex, fragment)
    }

    override fun shouldKeepOnScreen(): Boolean {
        // Reads the shared flag at call time, so later changes to it are seen.
        return (owner as kotlin.jvm.internal.Ref.BooleanRef).element
    }

}
