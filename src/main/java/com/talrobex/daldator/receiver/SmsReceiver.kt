/*
 * Handles incoming SMS broadcasts. It first checks the action against a pattern and checks two
 * settings. It then joins the message parts and passes the sender and the text to
 * ContactReceiver.send as a non-alert popup.
 */
package com.talrobex.daldator.receiver

import app.list.TextCodec
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import app.daldator.AtvPrefs
import common.Preferences
import java.util.regex.Pattern
import timber.log.Timber

class SmsReceiver : ContactReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.i("%s", intent?.action)
        if (context == null || intent == null)
            return
        val action = intent.action ?: return
        // The whole action string must match the pattern decoded from codes; any other broadcast
        // is ignored.
        if (!Pattern.compile(TextCodec.decode(codes, 0, 47, 2395)).matcher(action).matches())
            return
        // Both the global notification switch and the SMS preference (default false) must be on
        // before any message is read.
        if (!AtvPrefs.isNotificationEnabled())
            return
        val isListenSms: Boolean = Preferences.mainPreferences.value
            .getBoolean(
                App.instance.getString(R.string.key_pref_sms), false
            )
        if (!isListenSms)
            return
        // Both start empty, so an intent with no parts sends an empty body with an empty, non-null
        // number.
        var body = ""
        var number = ""
        val messages: Array<SmsMessage> = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        // A long SMS arrives in parts: the sender is taken from the last part, the bodies are joined
        for (message in messages) {
            // Each part overwrites the number, so after the loop it holds the address of the last
            // part.
            number = message.displayOriginatingAddress
            body += message.messageBody
        }
        Timber.i(number)
        // isAlert false makes send append the contact name to this title and use the default SMS
        // app's icon as the fallback.
        val title: String = context.getString(R.string.sms_from_title)
        ContactReceiver.send(
            false,
            context,
            number,
            title,
            body
        )
    }

    private companion object {
        /**
         * Encoded strings for this receiver; only the 47 values starting at offset 0 are read
         * here, as the action pattern.
         */
        val codes = shortArrayOf(
            2362, 2357, 2367, 2345, 2356, 2354, 2367, 2421, 2347, 2345, 2356, 2349, 2354,
            2367, 2366, 2345, 2421, 2319, 2366, 2359, 2366, 2347, 2355, 2356, 2357, 2338, 2421, 2312, 2326, 2312, 2308,
            2313, 2334, 2328, 2334, 2322, 2317, 2334, 2335, 2419, 2308, 2315, 2330, 2312, 2312, 2418, 2404, 2122, 2118,
            2116, 2137, 2112, 2117, 2124, 2049, 2055, 2055, 2055, 2048, 2835, 2833, 2816, 2855, 2816, 2822, 2845, 2842,
            2835, 2908, 2906, 2906, 2906, 2909, 863, 861, 844, 885, 861, 843, 843, 857, 863, 861, 843, 894, 842, 855,
            853, 881, 854, 844, 861, 854, 844, 784, 790, 790, 790, 785, 928, 930, 947, 899, 942, 948, 951, 939, 934,
            958, 904, 949, 942, 928, 942, 937, 934, 947, 942, 937, 928, 902, 931, 931, 949, 930, 948, 948, 1007, 1001,
            1001, 1001, 1006
        )
    }
}
