/*
 * Dispatches a callback event by kind. Kind 0 treats the event as update details and moves the
 * policy's state machine to the matching update state. Any other kind formats a changelog row with
 * the context's resources and passes it on with the bullet string. Details that arrive after the
 * policy has stopped are still logged at debug level but change no state.
 */
package app.update

import android.content.Context
import app.markup.RowToken
import app.update.FlexibleFlow.ActionPolicy
import appupdate.UpdateDetails
import callbacks.Callback
import com.google.android.gms.internal.ads.u1a16_2
import com.talrobex.daldator.R

internal class UpdateAction(
	private val kind: Int,
	private val target: Any,
) : Callback {

	override fun invoke(event: Any) =
		when (kind) {
			0 -> {
				val result = event as UpdateDetails
				val self = target as ActionPolicy

				self.logFor().debug("Application update info: %s", result.describeInfo())

				if (!self.stopped) {
					self.logFor().info("Evaluating update info...")

					// Availability 1 (not available), 0, or any unlisted value completes the flow.
					// So does a developer-triggered update whose install status is unlisted, such
					// as 4 (installed).
					when (result.updateAvailability) {
						// update available
						2 -> {
							(self.machine() as StateMachine).setState(
								FlexibleFlow.UpdateAvailable(result),
							)
						}

						// developer triggered update in progress
						3 -> {
							// Statuses 1 and 2 share the downloading state; any other status, such
							// as 5 or 6, falls back to complete.
							when (result.installStatus) {
								// pending, downloading
								1,
								2,
									-> {
									(self.machine() as StateMachine).setState(
										FlexibleFlow.Downloading(),
									)
								}

								// installing
								3 -> {
									(self.machine() as StateMachine).setState(
										FlexibleFlow.Installing(),
									)
								}
								// downloaded
								11 -> {
									(self.machine() as StateMachine).setState(
										FlexibleFlow.Downloaded(),
									)
								}
								else ->
									self.complete()
							}
						}

						else -> self.complete()
					}
				}
				Unit
			}

			else -> {
				val row = event as RowToken
				val self = target as Context
				u1a16_2.Ѓ(
					self.getString(R.string.changelog_bullet),
					row.formatter.format(self, row.text),
				)
			}
		}
}
