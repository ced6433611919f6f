package com.talrobex.daldator.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.daldator.AppUtils
import app.decode2.NotificationImages
import app.notice.PopupProps
import app.notice.PopupTitleMessage
import app.sort.AtvPrefs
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
        if (!app.daldator.AtvPrefs.isNotificationEnabled()) return
        val appPrefs = AtvPrefs(sbn.packageName, true)
        if (!appPrefs.isEnabled) return
        if (!sbn.isClearable &&
            !appPrefs.pref.getBoolean(AtvPrefs.getPrefKey(R.string.key_pref_atv_show_no_clearable), false)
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
         * A popup with [text] and the overlay settings of [prefs]; a setting the app has not
         * stored falls back to the global one.
         */
        @JvmStatic
        fun buildProps(prefs: AtvPrefs, text: PopupTitleMessage): PopupProps {
            val p = prefs.pref
            val global = prefs.useDefaults
            return PopupProps().apply {
                title = text.title
                message = text.message
                duration = p.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_duration_sec), AtvPrefs.displayDuration(global))
                position = p.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_position), AtvPrefs.defaultPosition(global))
                backgroundColor = p.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_bg_color), app.daldator.AtvPrefs.getBgColor())
                titleColor = p.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_title_color), AtvPrefs.titleColor(global))
                titleSize = p.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_title_size), AtvPrefs.titleSize(global)).toFloat()
                messageColor = p.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_message_color), AtvPrefs.messageColor(global))
                messageSize = p.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_message_size), AtvPrefs.messageSize(global)).toFloat()
                notificationSound = p.getBoolean(AtvPrefs.getPrefKey(R.string.key_pref_atv_sound), AtvPrefs.isSoundEnabled(global))
                wakeup = p.getBoolean(AtvPrefs.getPrefKey(R.string.key_pref_atv_wakeup), AtvPrefs.isWakeupEnabled(global))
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
