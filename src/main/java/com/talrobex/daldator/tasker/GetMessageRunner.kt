package com.talrobex.daldator.tasker

import app.list.TextCodec
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Telephony
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.Base64


import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerAction
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginRunner.NotificationProperties
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PhoneActivity

import app.daldator.AppUtils
import app.daldator.AtvPrefs
import app.decode2.AppLog
import app.decode2.DeviceInfo
import app.common.AtvDefaults
import app.decode2.Premium
import patterns.PackagePattern
import app.notice.PopupProps
import app.sort.AtvSettings


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.regex.Pattern

class GetMessageRunner : TaskerPluginRunnerAction<GetMessageInput, BaseOutput>() {
    // Encoded string table; entries are decoded where they are used.
    private val encodedStrings = shortArrayOf(
        1019,
        987,
        1020,
        1019,
        1021,
        927,
        970,
        1012,
        997,
        997,
        974,
        1000,
        969,
        968,
        968,
        938,
        2429,
        2412,
        2425,
        2425,
        2408,
        2431,
        2403,
        2984,
        2980,
        2982,
        3003,
        2978,
        2983,
        2990,
        3043,
        3045,
        3045,
        3045,
        3042,
        2047,
        2040,
        2022,
        2019,
        2018,
        1379,
        1406,
        1012,
        1016,
        1017,
        995,
        1010,
        1007,
        995,
        1878,
        1873,
        1871,
        1866,
        1867,
        2965,
        2955,
        2965,
        1446,
        1451,
        1443,
        1454,
        1447,
        1456,
        272,
        257,
        264,
        257,
        263,
        267,
        265,
        810,
        817,
        808,
        808,
        868,
        807,
        805,
        810,
        810,
        811,
        816,
        868,
        806,
        801,
        868,
        807,
        805,
        823,
        816,
        868,
        816,
        811,
        868,
        810,
        811,
        810,
        873,
        810,
        817,
        808,
        808,
        868,
        816,
        829,
        820,
        801,
        868,
        805,
        810,
        800,
        822,
        811,
        813,
        800,
        874,
        816,
        801,
        808,
        801,
        807,
        811,
        809,
        874,
        784,
        801,
        808,
        801,
        807,
        811,
        809,
        777,
        805,
        810,
        805,
        803,
        801,
        822,
        1886,
        1868,
        1867,
        1878,
        1884,
        1883,
        1861,
        3140,
        3142,
        3159,
        3169,
        3162,
        3159,
        3142,
        3152,
        3083,
        3085,
        3085,
        3085,
        3082,
        1449,
        1168,
        1183,
        1173,
        1155,
        1182,
        1176,
        1173,
        1247,
        1153,
        1172,
        1155,
        1180,
        1176,
        1154,
        1154,
        1176,
        1182,
        1183,
        1247,
        1187,
        1204,
        1200,
        1205,
        1198,
        1202,
        1214,
        1215,
        1189,
        1200,
        1202,
        1189,
        1186,
        3027,
        2952,
        2954,
        2971,
        3010,
        2948,
        2954,
        2966,
        2972,
        3025,
        3015,
        3009,
        3009,
        3009,
        3014,
        2222,
        2209,
        2234,
        2235,
        2236,
        2272,
        2278,
        2278,
        2278,
        2273,
        1934,
        2005,
        2007,
        1990,
        1951,
        1988,
        2003,
        2014,
        1991,
        2007,
        1985,
        1932,
        1946,
        1948,
        1948,
        1948,
        1947
    )

    override val notificationProperties
        get() = NotificationProperties(iconResId = R.drawable.ic_tasker_notification)

    override fun run(
        context: Context, input: TaskerInput<GetMessageInput>
    ): TaskerPluginResult<BaseOutput> {
        val data: GetMessageInput = input.regular
        if (!Premium.isPremium()) {
            return TaskerPluginResultSucess()
        }
        if (!AtvPrefs.isSettingsEnabled()) {
            return TaskerPluginResultSucess()
        }
        if (!AtvPrefs.isTaskerEnabled()) {
            return TaskerPluginResultSucess()
        }
        System.currentTimeMillis()
        val props = PopupProps()
        if (!data.title.isNullOrEmpty()) {
            props.title = data.title!!.trim()
        }
        if (!data.message.isNullOrEmpty()) {
            props.message = data.message!!.trim()
        }
        data.icon?.takeIf { it.isNotEmpty() }?.let { icon ->
            props.icon = icon
            val defaultSmsApp = when {
                icon.matchesVariableApp(
                    TextCodec.decode(encodedStrings, 54, 3, 3046)
                ) -> Telephony.Sms.getDefaultSmsPackage(context)

                icon.matchesVariableApp(TextCodec.decode(encodedStrings, 57, 6, 1474)) -> {
                    val systemService = context.applicationContext
                        .getSystemService(TextCodec.decode(encodedStrings, 63, 7, 356))
                    (systemService as TelecomManager).defaultDialerPackage
                }

                else -> null
            }
            val appPointer = if (!TextUtils.isEmpty(defaultSmsApp)) defaultSmsApp!! else icon
            val versionCode = try {
                PackageInfoCompat.getLongVersionCode(DeviceInfo.getPackageInfoOrThrow(context, 0, appPointer))
            } catch (e: Exception) {
                -1L
            }
            if (versionCode == -1L) {
                if (!PackagePattern.PATTERN.matcher(appPointer).matches()) {
                    // The decoded bytes are not used; a failure is ignored.
                    try {
                        Base64.decode(icon.toByteArray(Charsets.UTF_8), 0)
                    } catch (_: Exception) {
                    }
                }
            } else {
                props.icon = DeviceInfo.getAppIconBase64(context, appPointer) ?: icon
            }
        }
        props.bigImage = data.bigImg?.takeIf { it.isNotEmpty() }
        props.position = when {
            data.position >= 0 -> data.position
            else -> AtvPrefs.getSettings().run {
                prefs.getInt(
                    AtvSettings.prefKey(R.string.key_pref_atv_position),
                    AtvDefaults.position
                )
            }
        }
        props.duration = when (data.duration) {
            null -> AtvPrefs.getSettings().run {
                prefs.getInt(
                    AtvSettings.prefKey(R.string.key_pref_atv_duration_sec),
                    AtvDefaults.duration
                )
            }

            else -> data.duration
        }
        if (data.interact == true) {
            props.interact = true
        }
        props.notificationSound = data.sound
        props.backgroundColor = data.bgColor ?: AtvPrefs.getBgColor()
        props.titleColor = data.titleColor ?: AtvPrefs.getTitleColor()
        props.messageColor = data.messageColor ?: AtvPrefs.getSettings().run {
            prefs.getInt(
                AtvSettings.prefKey(R.string.key_pref_atv_message_color),
                AtvDefaults.messageColor
            )
        }
        props.titleSize = data.titleSize?.toFloat() ?: AtvPrefs.getSettings().run {
            prefs.getInt(
                AtvSettings.prefKey(R.string.key_pref_atv_title_size),
                AtvDefaults.titleSize
            ).toFloat()
        }
        props.messageSize = data.messageSize?.toFloat() ?: AtvPrefs.getSettings().run {
            prefs.getInt(
                AtvSettings.prefKey(R.string.key_pref_atv_message_size),
                AtvDefaults.messageSize
            ).toFloat()
        }
        props.wakeup = data.wakeup
        val phoneNumber = props.title
        if (phoneNumber != null && phoneNumber.startsWith(
                TextCodec.decode(
                    encodedStrings,
                    157,
                    1,
                    1410
                ),
                false
            ) && phoneNumber.length < 15 && ContextCompat.checkSelfPermission(
                context,
                TextCodec.decode(encodedStrings, 158, 32, 1265)
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            AppUtils.lookupContactPhoto(context, phoneNumber)?.apply {
                AppLog.debug(keys.toList().toString())
                if (isNotEmpty()) {
                    props.title = keys.first()
                    props.icon = AppUtils.encodeBitmapToBase64(values.first())
                }
            }
        }
        AppUtils.notifyEnabledPairs { pair ->
            CoroutineScope(Dispatchers.IO).launch {
                PhoneActivity.sendPair(pair, props)
                    .onSuccess { AppLog.debug(it.toString()) }
                    .onFailure { AppLog.debug(it.toString()) }
            }
        }
        return TaskerPluginResultSucess()
    }

    private fun String.matchesVariableApp(pkg: String): Boolean =
        Pattern.compile((TextCodec.decode(encodedStrings, 0, 6, 928) + pkg) + (TextCodec.decode(
            encodedStrings,
            6,
            10,
            917
        )))
            .matcher(this)
            .matches()
}
