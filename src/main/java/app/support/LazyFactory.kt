package app.support

import app.daldator.NsdDiscovery
import app.daldator.NsdResolveQueue

/**
 * Kind 0 expects a Settings2 source, and any other kind expects an NsdDiscovery. A mismatched
 * source fails the cast.
 */
class LazyFactory (private val kind: Int, private val source: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val preferences = ((source as Settings2)).preferences()
                PreferenceLiveData(preferences, PreferenceReader(0, preferences))
            }
            else -> NsdResolveQueue((source as NsdDiscovery).nsdManager)
        }
    }
}
