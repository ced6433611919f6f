package util2

import androidx.core.content.edit
import app.decode2.Prefs
import util.UserPrefs
import java.util.UUID

/**
 * The TV server's stored identity: the port it listens on and the device uuid that the phone
 * keeps as the pair's id (advertised over NSD and in the pairing QR code).
 */
object DebugLog {
    const val DEFAULT_PORT = 7878

    private fun prefs() = Prefs.preferences.value

    @JvmStatic
    fun getPort(): Int = prefs().getInt("tv_server_port", DEFAULT_PORT)

    @JvmStatic
    fun setPort(port: Int) = prefs().edit { putInt("tv_server_port", port) }

    /** The stored "uid" ([UserPrefs]); made on the first call, and again after a reset. */
    @JvmStatic
    @Synchronized
    fun getDeviceUuid(): String {
        UserPrefs.getUid()?.let { return it }
        val uuid = UUID.randomUUID().toString()
        Prefs.preferences.value.edit(commit = true) { putString("uid", uuid) }
        return uuid
    }
}
