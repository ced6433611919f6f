/*
 * Builds log text for update details and names availability and install status codes. logFor gives
 * any UpdateMarker the root logger, tagged with the runtime class name of that marker.
 */
package app.update

import appupdate.UpdateDetails
import logging.Logger

internal fun UpdateDetails.describeInfo(): String =
	String.format(
		"Update info: \n    - available version code: %d\n    - update availability: %s\n    - install status: %s\n    - update types allowed: %s",
		availableVersionCode,
		when (updateAvailability) {
			3 -> "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
			2 -> "UPDATE_AVAILABLE"
			1 -> "UPDATE_NOT_AVAILABLE"
			0 -> "UNKNOWN"
			else -> "UNKNOWN UPDATE AVAILABILITY: $updateAvailability"
		},
		installStatusName(
			status = installStatus,
		),
		// 0 is the flexible update type, 1 the immediate one
		listOfNotNull(
			"FLEXIBLE".takeIf { isUpdateTypeAllowed(0) },
			"IMMEDIATE".takeIf { isUpdateTypeAllowed(1) },
		).joinToString().takeIf {
			// An empty join means neither update type is allowed, so NONE is shown instead.
			it.isNotEmpty()
		} ?: "NONE",
	)

internal fun UpdateMarker.logFor(): Logger.Root {
	val logger = Logger.Root
	val state = javaClass.simpleName
	// For a state of class UpdateIdleState, the tag becomes AUW::UpdateIdleState.
	logger.tag("AUW::$state")
	return logger
}

internal fun installStatusName(
	status: Int,
) = when (status) {
	0 -> "UNKNOWN"
	2 -> "DOWNLOADING"
	11 -> "DOWNLOADED"
	5 -> "FAILED"
	4 -> "INSTALLED"
	3 -> "INSTALLING"
	6 -> "CANCELED"
	1 -> "PENDING"
	else -> "UNKNOWN INSTALL STATUS: $status"
}
