/*
 * Singleton that keeps the app-wide list state and limits concurrent IPC work. Its init block
 * reloads once on the IO dispatcher, and again whenever a package is installed or removed, passing
 * each reload's completion to ReloadHandler(0). invokeIpc caps concurrent calls with a lazily
 * built semaphore and reports only the first failure.
 */
package app.labels

import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.decode2.AppLog
import util2.DeviceInfoSupplier
import app.util5.CallbackReceiver
import app.util5.isDeadObjectError
import com.talrobex.daldator.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object AppBootstrap {
	var pendingMap: Map<String, ApplicationInfo> = emptyMap()
	val app: App = App.instance
	val appsLiveData: MutableLiveData<List<ApplicationInfo>> = MutableLiveData()
	val appList: LiveData<List<ApplicationInfo>> = appsLiveData
	val isRunningLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
	val isRunningData: LiveData<Boolean> = isRunningLiveData
	val messageCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()
	val errorReported: AtomicBoolean = AtomicBoolean(false)

	init {
		// Listens for installed and removed packages.
		val filter = IntentFilter()
		filter.addAction("android.intent.action.PACKAGE_ADDED")
		filter.addAction("android.intent.action.PACKAGE_REMOVED")
		// Package broadcasts carry a package: URI, so without this scheme the filter would match
		// none of them.
		filter.addDataScheme("package")
		ContextCompat.registerReceiver(
			app,
			CallbackReceiver { GlobalScope.launch(Dispatchers.IO) { reloadOnDispatcher() }.invokeOnCompletion { ReloadHandler(0)(it) } },
			filter,
			ContextCompat.RECEIVER_NOT_EXPORTED
		)
		GlobalScope.launch(Dispatchers.IO) { reload() }
			.invokeOnCompletion { ReloadHandler(0)(it) }
	}

	/**
	 * The permit count comes from ipcConnector's value, read when the lock is first used rather
	 * than when the object is created.
	 */
	val ipcLock: Lazy<Semaphore> = lazy { Semaphore(ipcConnector.value as Int) }
	val ipcConnector = lazy(DeviceInfoSupplier(1))

	/** Logs only the first IPC failure. */
	@JvmStatic
	fun logIpcError(e: Throwable) {
		// getAndSet makes the check and the flag update one atomic step, so concurrent failures
		// still log only once.
		if (!errorReported.getAndSet(true)) {
			AppLog.info("First IPC error. " + e.isDeadObjectError())
		}
	}

	/** Runs [action] while holding the IPC semaphore and logs any failure before rethrowing it. */
	suspend fun <T> invokeIpc(action: suspend () -> T): T {
		val lock = ipcLock.value
		// The permit is taken before the try, so the finally releases only a permit that was
		// actually acquired; this call suspends while every permit is in use.
		lock.acquire()
		try {
			return action()
		} catch (e: Throwable) {
			logIpcError(e)
			AppLog.logException(e)
			throw e
		} finally {
			lock.release()
		}
	}
}
