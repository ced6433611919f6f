// Stands in for the in-app update wrapper library (not served) over Play's app-update: no update is ever found.
package app.update

/**
 * [onUpdateReady] would be called when a downloaded update waits to be installed; this stand-in
 * never calls it.
 */
class UpdateWrapper(private val onUpdateReady: () -> Unit) {
    val taskListener = Checker()

    inner class Checker {
        var checks = 0
            private set

        /** Checks for an update: there is none. */
        fun check() {
            checks++
        }

        /** Forgets an update the user swiped away. */
        fun reset() {
            checks = 0
        }
    }
}
