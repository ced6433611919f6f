package status

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.support.SafeLazy
import com.talrobex.updater.installer.InstallResult
import model.DownloadStatus
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Last updater status per package, and the installer's results. Each status is also broadcast as
 * com.talrobex.UPDATER_RESULT to this app, where UpdateStatusReceiver relays it.
 */
class AppStatusStore(private val context: Context) {
    val statuses = ConcurrentHashMap<String, Pair<DownloadStatus, JSONObject?>>()
    val results = MutableLiveData<InstallResult>()

    fun setStatus(pkg: String, status: DownloadStatus, data: JSONObject?) {
        statuses[pkg] = Pair(status, data)
        context.sendBroadcast(Intent("com.talrobex.UPDATER_RESULT").apply {
            setPackage(context.packageName)
            putExtra(Intent.EXTRA_PACKAGE_NAME, pkg)
            putExtra(Intent.EXTRA_RETURN_RESULT, status.value)
        })
    }

    companion object : SafeLazy<AppStatusStore, Context>({ AppStatusStore(it.applicationContext) })
}
