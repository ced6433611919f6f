/*
 * Implements UpdateManager so that every update reports as available and allowed, and release does
 * nothing.
 */
package app.update

import appupdate.UpdateDetails

internal object AlwaysAllowPolicy :
	UpdateManager {
	override fun isUpdateAvailable() =
		true

	override fun isUpdateTypeAllowed(
		updateInfo: UpdateDetails,
	) = true

	override fun release() = Unit
}
