package com.talrobex.daldator.service

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.daldator.AppUtils
import app.decode2.NotificationImages
import app.notice.PopupProps
import app.notice.PopupTitleMessage
import app.daldator.AtvPrefs
import app.sort.AtvSettings
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.ui.PhoneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Forwards the posted notifications of enabled apps to every enabled pair.
 */
class NotificationListener : NotificationListenerService() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        sbn ?: return
        // the master switch, then the app's own switch
        if (!AtvPrefs.isNotificationEnabled()) return
        val appPrefs = getSharedPreferences("app_pref_" + sbn.packageName.replace(".", "_"), MODE_PRIVATE)
        if (!appPrefs.getBoolean(AtvSettings.prefKey(R.string.key_pref_atv_enable), false)) return
        if (!sbn.isClearable &&
            !appPrefs.getBoolean(AtvSettings.prefKey(R.string.key_pref_atv_show_no_clearable), false)
        ) return
        val text = NotificationImages.extractText(sbn.notification.extras) ?: return
        val title = (text.topText ?: text.leftText)?.toString()
        val message = (text.rightText ?: text.bottomText)?.toString()
        if (title == null && message == null) return
        val props = buildProps(appPrefs, PopupTitleMessage(title, message))
        props.sender = sbn.packageName
        val context = applicationContext
        val smallIcon = sbn.notification.smallIcon?.loadDrawable(context)
        val largeIcon = sbn.notification.getLargeIcon()?.loadDrawable(context)?.let { AppUtils.drawableToBitmap(it) }
        val bigImage = runCatching { NotificationImages.findNotificationImage(context, sbn)?.drawable }.getOrNull()
        scope.launch {
            AppUtils.notifyEnabledPairs { pair ->
                launch {
                    send(context, pair, props, sbn.packageName, smallIcon, largeIcon, bigImage)
                        .onFailure { Timber.w(it) }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    companion object NotificationHelper {

        /** Base64 launcher icons by package name. */
        @JvmField
        val stringMap = ConcurrentHashMap<String, String>()

        /**
         * A popup with [text] and the overlay settings: those stored for the app in [appPrefs],
         * else the global ones, else the defaults.
         */
        @JvmStatic
        fun buildProps(appPrefs: SharedPreferences?, text: PopupTitleMessage): PopupProps {
            val global = AtvPrefs.getSettings()
            val res = global.context.resources
            fun int(key: Int, default: Int) = AtvSettings.prefKey(key).let { k ->
                appPrefs?.takeIf { it.contains(k) }?.getInt(k, default) ?: global.prefs.getInt(k, default)
            }
            fun bool(key: Int, default: Boolean) = AtvSettings.prefKey(key).let { k ->
                appPrefs?.takeIf { it.contains(k) }?.getBoolean(k, default) ?: global.prefs.getBoolean(k, default)
            }
            return PopupProps().apply {
                title = text.title
                message = text.message
                duration = int(R.string.key_pref_atv_duration_sec, res.getInteger(R.integer.default_notif_duration))
                position = int(R.string.key_pref_atv_position, res.getInteger(R.integer.default_notif_position))
                backgroundColor = int(R.string.key_pref_atv_bg_color, AtvPrefs.getBgColor())
                titleColor = int(R.string.key_pref_atv_title_color, AtvPrefs.getTitleColor())
                titleSize = int(R.string.key_pref_atv_title_size, res.getInteger(R.integer.default_title_size)).toFloat()
                messageColor = int(R.string.key_pref_atv_message_color, global.context.getColor(R.color.color_notification_message))
                messageSize = int(R.string.key_pref_atv_message_size, res.getInteger(R.integer.default_message_size)).toFloat()
                notificationSound = bool(R.string.key_pref_atv_sound, true)
                wakeup = bool(R.string.key_pref_atv_wakeup, false)
            }
        }

        /**
         * Sends [props] to [pair] with its icons: the large icon, else the app's launcher icon
         * (cached in [stringMap]), the small icon and the notification's big image.
         */
        suspend fun send(
            context: Context,
            pair: AtvPair,
            props: PopupProps,
            packageName: String,
            smallIcon: Drawable?,
            largeIcon: Bitmap?,
            bigImage: Drawable?
        ): Result<String> {
            props.icon = largeIcon?.let { AppUtils.encodeBitmapToBase64(it) }
                ?: stringMap[packageName]
                ?: runCatching { with(AppUtils) { appIconFlow(packageName).first().drawableToBase64() } }
                    .getOrNull()?.also { stringMap[packageName] = it }
            props.smallIcon = smallIcon?.let { with(AppUtils) { it.drawableToBase64() } }
            props.bigImage = bigImage?.let { with(AppUtils) { it.drawableToBase64() } }
            return PhoneActivity.sendPair(pair, props)
        }
    }
}
