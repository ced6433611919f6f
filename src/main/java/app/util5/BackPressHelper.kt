package app.util5

import androidx.preference.u3a06_2
import com.google.android.gms.internal.ads.u3813

object BackPressHelper {

	init {
		u3813.㒩(DeleteRemoteObjectsOnDeviceReboot())
	}

	@JvmStatic
	fun addBackPressCallback(
		context: u3a06_2,
		listener: BackPressListener,
	) {
		val activity = context.requireActivity()
		val dispatcher = activity.onBackPressedDispatcher
		// Registering against this owner removes the callback automatically once that lifecycle is
		// destroyed.
		val lifecycle = context.viewLifecycleOwner
		dispatcher.addCallback(
			lifecycle,
			BackPressCallback(listener),
		)
	}
}
