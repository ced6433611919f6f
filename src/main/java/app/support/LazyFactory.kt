package app.support

import app.daldator.NsdDiscovery
import app.daldator.NsdResolveQueue

/**
 * Kind 0 (a live value of the updater's settings) was dropped with its missing reader; every
 * other kind expects an NsdDiscovery. A mismatched source fails the cast.
 */
class LazyFactory (private val kind: Int, private val source: Any) : () -> Any {
    override fun invoke(): Any {
        return NsdResolveQueue((source as NsdDiscovery).nsdManager)
    }
}
