/*
 * Turns ringing-call broadcasts into a delayed ReceiverLaunchTask on the main thread, carrying the
 * caller number when one is known. The action must match a decoded pattern,
 * AtvPrefs.isNotificationEnabled() and the phone preference must both be true, and the state extra
 * must equal RINGING. Each accepted ring cancels anything pending on the shared mainHandler before
 * posting, so only the latest ring launches.
 */
package com.talrobex.daldator.receiver

import app.list.TextCodec
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.talrobex.daldator.App
import androidx.core.content.ContextCompat
import app.daldator.AppUtils
import app.daldator.AtvPrefs
import com.talrobex.daldator.R
import common.Preferences
import app.receiver.ReceiverLaunchTask
import java.util.regex.Pattern

class PhoneStateReceiver : ContactReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val action = intent.action ?: return
        if (!Pattern.compile(TextCodec.decode(encodedStrings, 0, 41, 1358)).matcher(action).matches()) return
        // isPhoneState marks actions ending in a decoded suffix. granted and hasPermission check
        // the same decoded permission through two different calls.
        val isPhoneState = intent.action!!.endsWith(TextCodec.decode(encodedStrings, 53, 5, 3272), false)
        val permission = TextCodec.decode(encodedStrings, 58, 32, 2153)
        val granted = ContextCompat.checkSelfPermission(context, permission) == 0
        // With the permission granted, the copies relayed by the plugin stop here: the system's
        // own broadcast carries the number.
        if (granted && isPhoneState) return
        if (!AtvPrefs.isNotificationEnabled()) return
        val prefs = Preferences.mainPreferences.value
        val enabledKey = App.instance.getString(R.string.key_pref_phone)
        if (!prefs.getBoolean(enabledKey, false)) return
        try {
            if (intent.getStringExtra(TextCodec.decode(encodedStrings, 104, 5, 2817)) == TelephonyManager.EXTRA_STATE_RINGING) {
                val number = intent.getStringExtra(TextCodec.decode(encodedStrings, 109, 15, 2913))
                val hasPermission = AppUtils.isPermissionGranted(permission)
                // With a number present, the task is always posted. With no number, granted true
                // and an action that is not isPhoneState, nothing is posted. With no number,
                // granted false and an action that is not isPhoneState, the task posts after 2000
                // ms.
                if (!number.isNullOrEmpty() || !granted && (!isPhoneState || !hasPermission)) {
                    // delay while the caller number is still missing
                    val waitForNumber = if (isPhoneState) hasPermission && number.isNullOrEmpty() else number.isNullOrEmpty()
                    val delay: Long = if (waitForNumber) 2000L else 0L
                    // This clears every pending callback on the shared handler, so a quick second
                    // broadcast replaces a task that is still waiting.
                    mainHandler.removeCallbacksAndMessages(null)
                    val title = context.getString(R.string.call_from_title)
                    mainHandler.postDelayed(ReceiverLaunchTask(this, title, number, context), delay)
                }
            }
        } catch (ignored: Exception) {
            // ignored
        }
    }

    companion object {
        private val encodedStrings = shortArrayOf(1327, 1312, 1322, 1340, 1313, 1319, 1322, 1376, 1319, 1312, 1338, 1323, 1312,
            1338, 1376, 1327, 1325, 1338, 1319, 1313, 1312, 1376, 1310, 1286, 1281, 1280, 1291, 1297, 1309, 1306, 1295,
            1306, 1291, 1382, 1297, 1310, 1295, 1309, 1309, 1383, 1393, 2541, 2529, 2531, 2558, 2535, 2530, 2539, 2470,
            2464, 2464, 2464, 2471, 3223, 3224, 3209, 3227, 3227, 2056, 2055, 2061, 2075, 2054, 2048, 2061, 2119, 2073,
            2060, 2075, 2052, 2048, 2074, 2074, 2048, 2054, 2055, 2119, 2107, 2092, 2088, 2093, 2102, 2090, 2088, 2085,
            2085, 2102, 2085, 2086, 2094, 2629, 2631, 2646, 2673, 2646, 2640, 2635, 2636, 2629, 2570, 2572, 2572, 2572,
            2571, 2930, 2933, 2912, 2933, 2916, 2824, 2831, 2818, 2830, 2828, 2824, 2831, 2822, 2878, 2831, 2836, 2828,
            2819, 2820, 2835)

        /**
         * Held in the companion, so every receiver instance cancels and posts on the same
         * main-thread queue.
         */
        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
