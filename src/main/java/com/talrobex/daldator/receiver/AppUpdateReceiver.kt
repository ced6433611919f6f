/*
 * Reacts to one broadcast action by clearing the CrashLogger preference store and then taking one
 * of two paths. On a TV it may restart AtvService and send a non-fatal report to Crashlytics, then
 * stops without any notification. On other devices it gathers this build's changelog entries into
 * HTML text. If a permission check passes, it posts a notification that opens PhoneActivity. The
 * fixed strings all come from TextCodec slices of the companion's encodedStrings.
 */
package com.talrobex.daldator.receiver

import app.list.TextCodec
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.provider.Settings
import android.text.Html
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import changelog.ChangelogReader
import changelogmodel.ChangelogSection
import com.talrobex.daldator.R
import com.talrobex.daldator.service.tv.AtvService
import com.talrobex.daldator.ui.PhoneActivity
import app.decode2.CrashLogger
import common.DeviceType
import formatting.EntryTextFormatter
import util2.DebugLog

class AppUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val versionKey = TextCodec.decode(encodedStrings, 0, 16, 3116)
        val prefsName = TextCodec.decode(encodedStrings, 41, 27, 2640)
        val messagePrefix = TextCodec.decode(encodedStrings, 68, 6, 1547)
        // A null context or intent, or any other action, makes the receiver do nothing.
        if (context != null && intent != null
            && TextCodec.decode(encodedStrings, 74, 41, 2958) == intent.action
        ) {
            // The store is cleared on both the TV and phone paths, before any step that could
            // fail. apply() writes asynchronously.
            CrashLogger.logger.value.edit().clear().apply()
            if (DeviceType.isTv(context)) {
                // runCatching swallows any exception from the preference reads, the service start
                // or the report.
                runCatching {
                    // Only a TV on a non-default port whose stored version is present and at most
                    // 60853 restarts the service and reports the port; -1 marks a missing value.
                    if (DebugLog.getPort() != 7878) {
                        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        if (prefs.getInt(versionKey, -1) != -1
                            && context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(versionKey, -1) <= 60853
                        ) {
                            AtvService.start(context)
                            // The report text is the decoded prefix followed by the port's digits,
                            // so a port of 9000 appends "9000".
                            FirebaseCrashlytics.getInstance().recordException(RuntimeException(messagePrefix + DebugLog.getPort()))
                        }
                    }
                }
                // TV devices never reach the notification code below.
                return
            }

            // changelog entries of this version, joined into the notification text
            val reader = ChangelogReader()
            // The reader is pinned to 90150 and the entries are filtered to that same code, so
            // only this version's notes appear. An entry with enabled null is kept; only an
            // explicit false drops it.
            reader.versionCode = 90150
            val changes: String? = reader.read(context)
                .filterIsInstance<ChangelogSection>()
                .flatMap { it.entries }
                .filter { it.version.code == 90150 }
                .filter { it.enabled != false }
                .joinToString(
                    TextCodec.decode(encodedStrings, 127, 4, 2075),
                    transform = EntryTextFormatter(1, context)
                )

            // The same decoded argument fills the title resource for both the title and the
            // fallback body.
            val formatArg = TextCodec.decode(encodedStrings, 131, 11, 3020)
            val titleRes = R.string.title_app_updated
            val title = context.getString(titleRes, formatArg)
            val applicationContext = context.applicationContext
            // 0 is PackageManager.PERMISSION_GRANTED. Without the grant nothing is posted and the
            // changelog text built above goes unused.
            if (ContextCompat.checkSelfPermission(applicationContext, TextCodec.decode(encodedStrings, 156, 37, 1154)) == 0) {
                val sound = Settings.System.DEFAULT_NOTIFICATION_URI
                val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
                val manager = NotificationManagerCompat.from(applicationContext)
                val sdkInt = Build.VERSION.SDK_INT
                val channelId = TextCodec.decode(encodedStrings, 193, 6, 2847)
                // Below API 26 channels do not exist, so channel stays null and the system ignores
                // channelId. From API 26 on, the channel must be registered before notify, or the
                // notification is not shown.
                val channel: NotificationChannelCompat? = if (sdkInt < 26) {
                    null
                } else {
                    val created = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(TextCodec.decode(encodedStrings, 199, 10, 1351))
                        .setSound(sound, audioAttributes)
                        .build()
                    created
                }
                if (sdkInt >= 26) {
                    // The !! holds because channel is non-null exactly when sdkInt >= 26.
                    manager.createNotificationChannel(channel!!)
                }

                // CLEAR_TASK also drops any existing task of the app, so a tap starts
                // PhoneActivity fresh.
                val openIntent = Intent(context, PhoneActivity::class.java)
                // NEW_TASK is needed because the activity is started from a receiver context, not
                // an activity.
                openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // An explicit mutability flag is required when targeting API 31 and above.
                val pendingIntent = PendingIntent.getActivity(context, 0, openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                var text: CharSequence = context.getString(titleRes, formatArg)
                // Trimming removes leading and trailing whitespace from the joined entries before
                // Html.fromHtml renders their markup.
                if (!changes.isNullOrEmpty()) {
                    // An empty changelog keeps the title text.
                    text = Html.fromHtml(changes.trim(), Html.FROM_HTML_MODE_COMPACT)
                }

                val builder = NotificationCompat.Builder(context, channelId)
                // The launcher icon goes through IconCompat and back to a platform Icon for
                // setLargeIcon. A null icon leaves the large icon unset.
                val icon = Icon.createWithResource(context, R.mipmap.ic_launcher_round)
                builder.setLargeIcon(if (icon == null) null else IconCompat.createFromIcon(context, icon)?.toIcon(context))
                builder.setSmallIcon(R.drawable.ic_notif)
                builder.setContentTitle(title)
                builder.setContentText(text)
                // BigTextStyle shows the full changelog when expanded; the content text is the
                // collapsed line.
                val style = NotificationCompat.BigTextStyle()
                style.bigText(text)
                builder.setStyle(style)
                builder.priority = NotificationCompat.PRIORITY_DEFAULT
                // A tap opens PhoneActivity through pendingIntent and then removes the
                // notification. VISIBILITY_PRIVATE hides its content on a secure lock screen.
                builder.setAutoCancel(true)
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                builder.setContentIntent(pendingIntent)
                builder.setDefaults(24)
                // setSilent posts this notification without sound or vibration.
                builder.setSilent(true)
                val built = builder.build()
                // The fixed id 1 makes each later update replace the earlier notification instead
                // of stacking.
                NotificationManagerCompat.from(applicationContext).notify(1, built)
            }
        }
    }

    companion object {
        const val NONE = 0

        /**
         * Source array for every TextCodec.decode call in this class; each call reads a different
         * slice of it.
         */
        private val encodedStrings = shortArrayOf(3151, 3140, 3149, 3138, 3147, 3145, 3136, 3139, 3147, 3194, 3145, 3166, 3167, 3141, 3139,
            3138, 1752, 1754, 1739, 1772, 1751, 1758, 1741, 1754, 1755, 1775, 1741, 1754, 1753, 1754, 1741, 1754,
            1745, 1756, 1754, 1740, 1687, 1681, 1681, 1681, 1686, 2611, 2623, 2621, 2686, 2621, 2617, 2611, 2616,
            2609, 2613, 2620, 2614, 2620, 2617, 2595, 2609, 2594, 2686, 2611, 2616, 2609, 2622, 2615, 2613, 2620,
            2623, 2615, 1627, 1604, 1625, 1631, 1585, 1579, 3055, 3040, 3050, 3068, 3041, 3047, 3050, 2976, 3047,
            3040, 3066, 3051, 3040, 3066, 2976, 3055, 3053, 3066, 3047, 3041, 3040, 2976, 3011, 3031, 3025, 3038,
            3023, 3021, 3013, 3023, 3017, 3019, 3025, 3036, 3019, 3038, 3010, 3023, 3021, 3019, 3018, 408, 410, 395,
            429, 400, 392, 396, 471, 465, 465, 465, 470, 2087, 2169, 2153, 2085, 3002, 3068, 3042, 3061, 3042, 3069,
            3041, 2986, 3001, 2976, 2976, 1347, 1345, 1360, 1399, 1360, 1366, 1357, 1354, 1347, 1292, 1290, 1290,
            1290, 1293, 1251, 1260, 1254, 1264, 1261, 1259, 1254, 1196, 1266, 1255, 1264, 1263, 1259, 1265, 1265,
            1259, 1261, 1260, 1196, 1234, 1229, 1233, 1238, 1245, 1228, 1229, 1238, 1227, 1220, 1227, 1217, 1219,
            1238, 1227, 1229, 1228, 1233, 2922, 2927, 2939, 2942, 2923, 2938, 1286, 1335, 1335, 1383, 1330, 1335,
            1315, 1318, 1331, 1314, 490, 510, 483, 481, 452, 504, 481, 480, 420, 418, 418, 418, 421, 595, 580, 600,
            605, 597, 537, 543, 543, 543, 536)
    }
}
