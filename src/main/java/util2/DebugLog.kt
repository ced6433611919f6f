package util2

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.talrobex.daldator.App
import java.util.UUID

/**
 * The TV server's stored identity: the port it listens on and the device uuid that the phone
 * keeps as the pair's id (advertised over NSD and in the pairing QR code).
 */
object DebugLog {
    const val DEFAULT_PORT = 7878

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(App.instance)

    @JvmStatic
    fun getPort(): Int = prefs().getInt("tv_server_port", DEFAULT_PORT)

    @JvmStatic
    fun setPort(port: Int) = prefs().edit { putInt("tv_server_port", port) }

    /** Made once, on the first call, and kept. */
    @JvmStatic
    @Synchronized
    fun getDeviceUuid(): String {
        prefs().getString("tv_device_uuid", null)?.let { return it }
        val uuid = UUID.randomUUID().toString()
        prefs().edit(commit = true) { putString("tv_device_uuid", uuid) }
        return uuid
    }
}
