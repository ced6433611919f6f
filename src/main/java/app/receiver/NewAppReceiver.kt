/*
 * Handles package broadcasts and, for a fresh install not yet enabled, posts a notification whose
 * button sends ACTION_ENABLE, which this receiver also handles. Both branches use a per-package
 * SharedPreferences file, named from the package with dots turned into underscores, and a boolean
 * key read from resources. The install branch skips the prompt when that flag is set. The enable
 * branch sets the flag and cancels the prompt, using the notification id carried in the intent.
 * Notification ids and request codes come from the shared idCounter.
 */
package app.receiver

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.daldator.AtvPrefs
import com.talrobex.daldator.ui.PermissionPreference
import app.decode2.AppLog
import app.support.UpdateNotifier.idCounter
import com.talrobex.daldator.App
import com.talrobex.daldator.R

class NewAppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        // Both gates read global settings, so when either is off every broadcast is dropped,
        // including ACTION_ENABLE button taps.
        if (!PermissionPreference.SettingsHelper.isListenerEnabled(App.instance)) return
        if (!AtvPrefs.isNewAppEnabled()) return

        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                val uid = intent.getIntExtra(Intent.EXTRA_UID, Int.MIN_VALUE)
                val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                // Updates of an installed app also arrive as ACTION_PACKAGE_ADDED with
                // EXTRA_REPLACING true, so only fresh installs reach the prompt.
                if (replacing) return
                val packageManager = context.packageManager
                // An empty name is treated like a missing one
                val pkg: String = packageManager.getNameForUid(uid)?.takeIf { it.isNotEmpty() } ?: return
                // getApplicationInfo throws NameNotFoundException when the name is not an
                // installed package, and runCatching sends that to onFailure.
                runCatching {
                    packageManager.getApplicationInfo(pkg, 0)
                }.onSuccess { app ->
                    val prefs =
                        App.instance.getSharedPreferences(
                            "app_pref_${pkg.replace(".", "_")}",
                            Context.MODE_PRIVATE
                        )
                    val prefIsEnabled =
                        App.instance.getString(R.string.key_pref_atv_enable)
                    // Package com.foo.bar reads file app_pref_com_foo_bar, the same name the
                    // ACTION_ENABLE branch writes. Because onSuccess is inline, this return exits
                    // onReceive.
                    if (prefs.getBoolean(prefIsEnabled, false)) return

                    // This id is used both to post the notification and as the EXTRA_INDEX on the
                    // button intent, so the enable branch can cancel exactly this prompt.
                    val notificationId = idCounter.getAndIncrement()
                    val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
                    val notificationManager = NotificationManagerCompat.from(context)
                    // Channels exist only from API 26. Below that the channel stays null, and
                    // NotificationCompat ignores the builder's channel id.
                    val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel(
                            "newapp",
                            "New app question",
                            NotificationManager.IMPORTANCE_DEFAULT
                        ).apply {
                            description = "New app question"
                            enableLights(false)
                            enableVibration(false)
                            setSound(null, audioAttributes)
                            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                            setShowBadge(false)
                            setBypassDnd(false)
                        }
                    } else {
                        null
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel that already exists does not change its importance or
                        // sound settings, so the options from the first creation persist.
                        notificationManager.createNotificationChannel(channel!!)
                    }
                    NotificationCompat.Builder(context, "newapp").apply {
                        setSmallIcon(R.drawable.ic_notif)
                        setContentTitle(context.getString(R.string.title_new_app_installed, app.loadLabel(context.packageManager)))
                        setContentText(context.getString(R.string.message_new_app_installed))
                        // A second counter value serves as the request code, which gives each
                        // button its own PendingIntent so FLAG_UPDATE_CURRENT does not overwrite
                        // another prompt's extras. FLAG_IMMUTABLE needs API 23, hence the version
                        // check.
                        addAction(
                            NotificationCompat.Action.Builder(
                                null,
                                context.getString(R.string.title_new_app_installed_button),
                                PendingIntent.getBroadcast(
                                    context, idCounter.getAndIncrement(), Intent(
                                        ACTION_ENABLE
                                    ).putExtra(Intent.EXTRA_INDEX, notificationId)
                                        .putExtra(Intent.EXTRA_PACKAGE_NAME, app.packageName)
                                        .setPackage("com.talrobex.daldator"),
                                    // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            ).apply { setAllowGeneratedReplies(false) }
                                .build()
                        )
                        setOngoing(false)
                        // With auto-cancel off, tapping the button does not dismiss the prompt by
                        // itself; the ACTION_ENABLE branch cancels it.
                        setAutoCancel(false)
                        setCategory(NotificationCompat.CATEGORY_EVENT)
                    }.takeIf { ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == 0 }
                        ?.also {
                            // The check compares with 0, PackageManager.PERMISSION_GRANTED.
                            // Without the permission nothing is posted, though the channel is
                            // created and two ids are already taken from the counter.
                            notificationManager.notify(
                                notificationId,
                                it.build()
                            )
                        }
                }.onFailure {
                    // The shared-library lookup is wrapped on its own so that a failure there
                    // cannot skip logging the original exception below.
                    runCatching {
                        AppLog.warn(
                            "Shared lib: ${
                                packageManager.systemSharedLibraryNames?.filter { it == pkg }
                            }"
                        )
                    }
                    AppLog.logException(it)
                }
            }

            ACTION_ENABLE -> {
                // Without a package extra, handling ends before any pref is written or
                // notification cancelled.
                val pkg: String = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME) ?: return

                val prefs = App.instance.getSharedPreferences(
                    "app_pref_${pkg.replace(".", "_")}",
                    Context.MODE_PRIVATE
                )
                val prefIsEnabled = App.instance.getString(R.string.key_pref_atv_enable)
                val editor: SharedPreferences.Editor = prefs.edit()
                // Sets the flag that the install branch checks before prompting. apply updates
                // memory at once and writes to disk in the background.
                editor.putBoolean(prefIsEnabled, true)
                editor.apply()

                // -1 marks a missing index, and only non-negative ids are cancelled.
                val notificationId = intent.getIntExtra(Intent.EXTRA_INDEX, -1)
                if (notificationId < 0) return
                NotificationManagerCompat.from(context).cancel(notificationId)
            }
        }
    }

    companion object {
        /** The prompt's button: App registers this receiver for it. */
        const val ACTION_ENABLE = "com.talrobex.daldator.ACTION_ENABLE"
    }
}
