/*
 * Turns a scanned QR code into a stored device pair. The raw text is Base64-decoded into JSON, and
 * the id, address, name and port are read from it. The pair is then appended to AtvPrefs or
 * replaces the entry with the same id. Implementers supply successedScan, which runs only after
 * the pair is saved; a malformed or incomplete code returns silently. buildScanOptions configures
 * the scanner for QR codes only, without haptic feedback.
 */
package app.handlers

import android.util.Base64
import androidx.fragment.app.Fragment
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import org.json.JSONObject
import app.daldator.AtvPrefs
import app.ids.parseBase58Uuid
import android.widget.Toast
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.config.BarcodeFormat
import io.github.g00fy2.quickie.config.ScannerConfig

interface QrScanResultHandler {
    fun successedScan(data: AtvPair)

    fun onScanResult(result: QRResult, fragment: Fragment) {
        // Any result other than a success is ignored.
        if (result !is QRResult.QRSuccess) {
            return
        }
        // Any exception while decoding yields null, so the scan is dropped on the next line.
        val decodeBase64 = fun(input: String?): String? {
            return try {
                Base64.decode(input, Base64.DEFAULT).decodeToString().trim()
            } catch (e: Throwable) {
                null
            }
        }
        val jsonString = decodeBase64(result.content.rawValue) ?: return
        val pairJson = try {
            JSONObject(jsonString)
        } catch (e: Throwable) {
            return
        }
        if (pairJson.optString("id").isEmpty() && pairJson.optString("i").isEmpty()) {
            return
        }
        // The long "id" key is preferred; otherwise the short "i" key is parsed as Base58 and
        // rendered as a UUID string.
        val id = (pairJson.optString("id").ifEmpty { null }
            ?: pairJson.getString("i").takeIf { it.isNotEmpty() }
                ?.let { it.parseBase58Uuid().toString() })
        if (id == null) {
            return
        }
        val deprecatedEncoding = pairJson.optBoolean("d")
        // A missing "ip" or "n" makes getString throw, and the scan is then ignored.
        val ip = try {
            pairJson.getString("ip")
        } catch (e: Throwable) {
            return
        }
        val name = try {
            pairJson.getString("n")
        } catch (e: Throwable) {
            return
        }
        val pair = AtvPair(id, ip, name, deprecatedEncoding).apply {
            // a missing or non-positive port falls back to the default for the encoding
            port(pairJson.optInt("p", 0).takeIf { it > 0 } ?: if (deprecatedEncoding) {
                7879
            } else {
                7878
            })
        }
        if (!pair.id.isNullOrEmpty() && !pair.ip.isNullOrEmpty()) {
            // Pairs are matched by id only, so a known device scanned again replaces its stored
            // entry rather than being added twice.
            val existingPair = AtvPrefs.loadAtvPairs()?.firstOrNull { it.id == pair.id }
            if (existingPair == null) {
                // A null list means nothing is stored yet, so a fresh one-element list is saved.
                if (AtvPrefs.loadAtvPairs() == null) {
                    AtvPrefs.saveAtvPairs(listOf(pair))
                } else {
                    // Appending keeps the existing order and places the new device last.
                    AtvPrefs.saveAtvPairs(AtvPrefs.loadAtvPairs()!! + pair)
                }
            } else {
                val context = fragment.requireContext()
                Toast.makeText(context, "Refreshed!", Toast.LENGTH_SHORT).show()
                // The rescanned pair inherits the stored enabled flag, so refreshing a device's
                // address neither enables nor disables it.
                pair.en(existingPair.en())
                // Replacing by id keeps the device at its existing position in the list.
                AtvPrefs.saveAtvPairs(AtvPrefs.loadAtvPairs()!!.map { if (it.id == pair.id) pair else it })
            }
            successedScan(pair)
        } else {
            return
        }
    }

    companion object {
        fun buildScanOptions(): ScannerConfig {
            val builder = ScannerConfig.Builder()
            val formats = listOf(BarcodeFormat.FORMAT_QR_CODE)
            builder.setBarcodeFormats(formats)
            builder.setHapticSuccessFeedback(false)
            return builder.build()
        }
    }
}
