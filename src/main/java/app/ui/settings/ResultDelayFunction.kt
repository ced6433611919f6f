/*
 * Forwards a QR scan result to the settings fragment held in target, passing that fragment again
 * as the second argument.
 */
package app.ui.settings

import androidx.activity.result.ActivityResultCallback

import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

import io.github.g00fy2.quickie.QRResult

class ResultDelayFunction(val target: Any?) : ActivityResultCallback<QRResult> {

    override fun onActivityResult(value: QRResult) {
        val fragment = target as AtvSettingsFragment
        val result = value
        fragment.onScanResult(result, fragment)
    }
}
