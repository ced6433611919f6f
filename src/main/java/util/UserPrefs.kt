package util

import app.decode2.Prefs

/** This TV's id ("uid"): the pair id the phone stores from the QR code or NSD record. */
object UserPrefs {
    @JvmStatic
    fun getUid(): String? = Prefs.preferences.value.getString("uid", null)
}
