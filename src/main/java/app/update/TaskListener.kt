/*
 * Task callbacks; only onFailure and onComplete must be implemented.
 */
package app.update

interface TaskListener {
	fun onWarning(e: Throwable) = Unit

	fun onStart() = Unit

	fun onFailure(exception: Throwable)

	fun onComplete()
}
