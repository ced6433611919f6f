/*
 * Posts a high-priority update notification for a package. On Android 8 and above it first
 * registers a silent channel, then builds a notification titled with the app label that opens the
 * given intent and dismisses on tap, and posts it only when notification permission is granted.
 */
package app.support

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.talrobex.daldator.R
import java.util.concurrent.atomic.AtomicInteger

object UpdateNotifier {
    private const val NOTIFICATION_ID = 7829
    private const val CHANNEL_ID = "notify"

    fun showUpdateNotification(context: Context, packageName: String, intent: PendingIntent, contentText: String?) {
        // The channel is created on every call; recreating an existing channel ID keeps the
        // settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.channel_update_notify)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT)
            val mNotificationManager = NotificationManagerCompat.from(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }

        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        // If the label lookup fails, getAppLabel returns an empty string, and the title is
        // formatted with that.
        val contentTitle = context.getString(R.string.new_version, context.getAppLabel(packageName))
        val text = contentText ?: context.getString(R.string.tap_to_update)

        mBuilder.setSmallIcon(R.drawable.ic_update)
            .setContentTitle(contentTitle)
            .setContentText(text)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setOngoing(false)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setColor(-1)


        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            val notificationManager = NotificationManagerCompat.from(context)
            // The fixed ID means each new update notification replaces the previous one rather
            // than stacking.
            notificationManager.notify(UpdateNotifier.NOTIFICATION_ID, mBuilder.build())
        }
    }


    val idCounter = AtomicInteger(0)

}
