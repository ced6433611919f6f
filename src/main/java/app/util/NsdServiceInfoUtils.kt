package app.util

import android.net.nsd.NsdServiceInfo
import app.ids.parseBase58Uuid
import app.nsd.NsdServiceKeys

/**
 * The pair id of a TV's service: its "i" attribute, a Base58 UUID, in the UUID string form the
 * stored pairs use (see QrScanResultHandler).
 */
object NsdServiceInfoUtils {
    @JvmStatic
    fun getPairId(info: NsdServiceInfo): String? =
        NsdServiceKeys.keyOf(info)?.let { runCatching { it.parseBase58Uuid().toString() }.getOrNull() }
}
