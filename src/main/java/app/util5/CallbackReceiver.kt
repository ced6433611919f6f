/*
 * A broadcast receiver that runs the given callback for every intent, ignoring the context and
 * intent.
 */
package app.util5

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CallbackReceiver(
	private val callback: () -> Unit,
) : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		callback()
	}
}
