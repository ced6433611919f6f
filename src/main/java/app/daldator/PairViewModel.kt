package app.daldator

import android.net.nsd.NsdServiceInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nsd.NsdServiceKeys
import com.talrobex.daldator.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * [ViewModel] for the pairing fragment
 */
class PairViewModel() : ViewModel() {

	// The list of services found by the running discovery
	var nsd: StateFlow<List<NsdServiceInfo>>? = null

	var discovery: NsdDiscovery? = null

	// LiveData of Nsd
	val services = MutableLiveData<Map<String, NsdServiceInfo>>()

	// コルーチンタスク
	var discoveryJob: Job? = null

	/**
	 * Restarts [NsdManager] service discovery and publishes the found services to [services]
	 */
	fun nsdStart() {

		// Does not check if already running
		discoveryJob?.cancel()

		val context = App.instance.applicationContext

		// Expose value out from the class
		val discoveryLocal = NsdDiscovery(
			context
		)
		discovery = discoveryLocal
		discoveryLocal.startDiscovery(0L)
		nsd = discoveryLocal.stateView

		// viewModelScope runs on the main thread, so services.value is set directly, and the job
		// is cancelled when the ViewModel is cleared.
		discoveryJob = viewModelScope.launch {

			// Clears results of an earlier run before the first snapshot arrives.
			services.value = emptyMap()

			discovery!!.stateView.collect { snapShot ->
				val destination = LinkedHashMap<String, NsdServiceInfo>()
				// Services with a null key are dropped; a later service with the same key replaces
				// the earlier one but keeps its position in the map.
				for (value in snapShot) {
					NsdServiceKeys.keyOf(value)?.let {
						destination[it] = value
					}
				}
				services.value = destination
			}
		}

		discoveryJob?.invokeOnCompletion {
			// Stop discovery once the collecting job has ended
			discoveryLocal.stopDiscovery()
		}
	}


}
