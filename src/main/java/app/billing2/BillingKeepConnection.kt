/*
 * Keeps connectedClient collected only while the activity is at least minState.
 */
package app.billing2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.BillingRepository
import com.talrobex.daldator.ui.PhoneActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import logging.Logger

context(activity: PhoneActivity)
internal suspend fun BillingRepository.keepConnection(minState: Lifecycle.State) {
	activity.lifecycle.repeatOnLifecycle(minState) {
		// Errors are logged rather than thrown, which ends this run of collection until the
		// lifecycle reaches minState again.
		connectedClient
			.catch { e ->
				Logger.except(e)
			}
			.collect()
	}
}
