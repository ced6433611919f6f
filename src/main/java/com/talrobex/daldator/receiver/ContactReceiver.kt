/*
 * Builds a popup from a title and message and adds a contact's name and photo when a permission is
 * granted. If no photo is found, it falls back to the icon of the default dialer or SMS app, then
 * sends the popup to each enabled pair. The companion's send is the entry point. It fills one
 * PopupProps object synchronously, then hands that same object to an IO coroutine that may still
 * set the icon before it logs and sends the popup. The contact step must run first, because the
 * coroutine skips its own icon lookup when an icon is already set.
 */
package com.talrobex.daldator.receiver

import app.list.TextCodec
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.Telephony
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.talrobex.daldator.ui.PhoneActivity
import app.decode2.FieldNameFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.talrobex.daldator.service.NotificationListener
import timber.log.Timber
import app.notice.PopupProps
import app.notice.PopupTitleMessage
import app.daldator.AppUtils

/**
 * Abstract base that adds no onReceive of its own; subclasses implement onReceive and deliver
 * popups through the companion.
 */
abstract class ContactReceiver : BroadcastReceiver() {
    companion object Sender {

        @JvmField
        val DEFAULT_FLAGS = 0

        /**
         * Encoded strings read through TextCodec.decode by offset, length and key; this file reads
         * the slices at offsets 13 (32 values), 70 (2 values) and 72 (1 value).
         */
        private val codes = shortArrayOf(
            2119, 2140, 2144, 2119, 2113, 2138, 2141, 2132, 2075, 2077, 2077, 2077,
            2074, 1157, 1162, 1152, 1174, 1163, 1165, 1152, 1226, 1172, 1153, 1174, 1161, 1165, 1175, 1175, 1165,
            1163, 1162, 1226, 1206, 1185, 1189, 1184, 1211, 1191, 1195, 1194, 1200, 1189, 1191, 1200, 1207, 522,
            593, 595, 578, 539, 605, 595, 591, 581, 520, 542, 536, 536, 536, 543, 499, 508, 487, 486, 481, 445, 443,
            443, 443, 444, 1760, 1768, 975, 1222, 1181, 1183, 1166, 1239, 1164, 1179, 1174, 1167, 1183, 1161, 1220,
            1234, 1236, 1236, 1236, 1235
        )

        // Strings used by the coroutine started in send
        private val sendCodes = shortArrayOf(
            2284, 2286, 2275, 2275, 2223, 2299, 2272, 2223, 2216, 2301, 2282, 2300, 2298,
            2274, 2282, 2216, 2223, 2285, 2282, 2281, 2272, 2301, 2282, 2223, 2216, 2278, 2273, 2297, 2272, 2276, 2282,
            2216, 2223, 2296, 2278, 2299, 2279, 2223, 2284, 2272, 2301, 2272, 2298, 2299, 2278, 2273, 2282, 635, 618,
            611, 618, 620, 608, 610, 1380, 1407, 1382, 1382, 1322, 1385, 1387, 1380, 1380, 1381, 1406, 1322, 1384, 1391,
            1322, 1385, 1387, 1401, 1406, 1322, 1406, 1381, 1322, 1380, 1381, 1380, 1319, 1380, 1407, 1382, 1382, 1322,
            1406, 1395, 1402, 1391, 1322, 1387, 1380, 1390, 1400, 1381, 1379, 1390, 1316, 1406, 1391, 1382, 1391, 1385,
            1381, 1383, 1316, 1374, 1391, 1382, 1391, 1385, 1381, 1383, 1351, 1387, 1380, 1387, 1389, 1391, 1400, 3133,
            3110, 3075, 3130, 3110, 3111, 3169, 3175, 3175, 3175, 3168
        )

        /**
         * When isAlert is true, the contact name replaces the message and the default dialer
         * supplies the fallback icon; otherwise the name is added to the title and the default SMS
         * app supplies it.
         */
        fun send(
            isAlert: Boolean,
            context: Context,
            contact: String?,
            title: String,
            message: String
        ) {

            // No app of its own: the global overlay settings apply.
            val pair: PopupProps = NotificationListener.buildProps(
                null,
                PopupTitleMessage(
                    title,
                    message
                )
            )

            run set_iconName@{
                // Skips the contact step when there is no contact or when the permission decoded
                // from codes is not granted, leaving the title, message and icon unchanged.
                if (contact == null || ContextCompat.checkSelfPermission(
                        context,
                        TextCodec.decode(codes, 13, 32, 1252)
                    ) != PackageManager.PERMISSION_GRANTED
                ) return@set_iconName
                Timber.i("%d", DEFAULT_FLAGS)
                // Only the first entry of the returned map is used: its key becomes the display
                // name and its value becomes the photo.
                val contactBase64: Map<String?, Bitmap?>? =
                    AppUtils.lookupContactPhoto(
                        context,
                        contact
                    )

                contactBase64?.let {
                    Timber.i(it.keys.firstOrNull().toString())
                    // A null map or an empty map leaves the popup exactly as built above.
                    if (contactBase64.isNotEmpty()) {
                        val name: String? = contactBase64.keys.first()
                        if (isAlert)
                            pair.message = name
                        else
                            pair.title = pair.title +
                                    TextCodec.decode(codes, 70, 2, 1728) +
                                    name +
                                    TextCodec.decode(codes, 72, 1, 998)
                        // Setting the icon here also makes the coroutine below return early from
                        // its icon lookup.
                        pair.icon = AppUtils.encodeBitmapToBase64(
                            contactBase64.values.first()
                        )
                    }
                }
            }

            // A fresh scope on Dispatchers.IO is created for each call and not kept, so send
            // returns at once while the icon lookup and sending run in the background.
            CoroutineScope(Dispatchers.IO).launch {
                run get_iconName@{
                    // An icon already taken from the contact photo is kept
                    if (!pair.icon.isNullOrEmpty())
                        return@get_iconName

                    // If the relevant default package is null, the fallback is skipped and the
                    // popup is sent with whatever icon it already has.
                    val packageName = (if (isAlert)
                        (context.applicationContext
                            .getSystemService(
                                TextCodec.decode(sendCodes, 47, 7, 527)
                            ) as TelecomManager)
                            .defaultDialerPackage
                    else
                        Telephony.Sms.getDefaultSmsPackage(context))
                        ?: return@get_iconName

                    pair.icon = with(AppUtils) {
                        // first() suspends until the app-icon flow emits its first value, which is
                        // then converted to Base64.
                        appIconFlow(packageName).first().drawableToBase64()
                    }
                }

                // Logs the popup as JSON, with the icon, smallIcon and bigImage fields excluded by
                // name.
                Timber.i(
                    GsonBuilder()
                        .setExclusionStrategies(FieldNameFilter(arrayOf("icon", "smallIcon", "bigImage")))
                        .create()
                        .toJson(pair)
                )
                // Each pair gets its own child coroutine inside the IO scope, so the sends run
                // concurrently rather than one after another.
                AppUtils.notifyEnabledPairs { atvPair ->
                    launch {
                        PhoneActivity.sendPair(atvPair, pair)
                    }
                }
            }
        }
    }
}
