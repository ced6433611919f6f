package app.nsd

import android.net.nsd.NsdServiceInfo

/**
 * A TV advertises its id in the "i" attribute of its service record (see util2.NsdRegistrar).
 */
object NsdServiceKeys {
    fun keyOf(info: NsdServiceInfo): String? =
        info.attributes["i"]?.let { String(it, Charsets.UTF_8) }?.takeIf { it.isNotEmpty() }
}

/**
 * A resolved service counts only when it carries a TV id; validate returns that id, or null.
 */
object NsdValidator {
    fun validate(info: NsdServiceInfo): String? = NsdServiceKeys.keyOf(info)
}
