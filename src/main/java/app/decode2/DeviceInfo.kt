/*
 * Collects device facts: app icons as Base64 PNG, package info across API levels, and host
 * addresses from service discovery. Its main job is TV detection, which combines UI mode, feature
 * flags, a battery plausibility check and known device names. checkTvDevice then looks for
 * features that contradict its verdict and hands them to reportDeviceFeatures, which writes a
 * detailed AppLog trail and a Crashlytics non-fatal. The shared reported flag limits that report
 * to one per process. The resource-backed fields read App.instance when the object is first
 * touched.
 */
package app.decode2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.nsd.NsdServiceInfo
import android.os.BatteryManager
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.Settings
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import app.notice.BatteryStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import java.io.ByteArrayOutputStream
import java.net.InetAddress

object DeviceInfo {
    /**
     * These are read on first access, so App.instance must already be set by then.
     */
    val defaultNotifDuration = App.instance.resources.getInteger(R.integer.default_notif_duration)
    val colorNotificationWindow = App.instance.getColor(R.color.color_notification_window)
    val defaultNotifPosition = App.instance.resources.getInteger(R.integer.default_notif_position)
    val colorNotificationTitle = App.instance.getColor(R.color.color_notification_title)
    val colorNotificationMessage = App.instance.getColor(R.color.color_notification_message)
    val defaultTitleSize = App.instance.resources.getInteger(R.integer.default_title_size)
    val defaultMessageSize = App.instance.resources.getInteger(R.integer.default_message_size)


    /**
     * Any failure, such as an unknown package name, yields null instead of throwing. PNG is
     * lossless, so the quality argument has no effect. Base64.DEFAULT output contains line breaks.
     */
    fun getAppIconBase64(context: Context, packageName: String): String? {
        return try {
            val drawableIcon = context.packageManager.getApplicationIcon(packageName)
            val bitmap = drawableIcon.toBitmap()

            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val bitmapBytes = byteArrayOutputStream.toByteArray()

            Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * reportDeviceFeatures sets this on its first call and nothing here clears it, so every later
     * report in the process returns early.
     */
    var reported = false
    fun logHashCode(o: Any) {
        "#" + Integer.toHexString(o.hashCode())
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfoOrThrow(context: Context, flag: Int, pkg: String): PackageInfo {
        // From Tiramisu the flags must be wrapped in PackageInfoFlags; older levels use the int
        // overload. An unknown pkg throws NameNotFoundException to the caller.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.packageManager.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(flag.toLong()))
        else
            @Suppress("DEPRECATION") context.packageManager.getPackageInfo(pkg, flag)
    }

    fun isTvDevice(context: Context): Boolean {
        val uiModeManager = context.getSystemService(UiModeManager::class.java)
        val amazon = "amazon.hardware.fire_tv"
        // True when the UI mode is television, or when either the vendor TV feature or the
        // leanback feature is present; a missing UiModeManager only skips the first test.
        return uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                || context.packageManager.hasSystemFeature(amazon) || context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    /**
     * Returns the TV verdict; the reporting below never changes it, it only records features that
     * disagree with it.
     */
    fun checkTvDevice(context: Context): Boolean {
        var tv = isTvDevice(context)
        if (!tv) {
            // A device without a believable battery, without a touchscreen, and with both USB host
            // and ethernet is also treated as a TV.
            if (checkBatteryAnomaly(context)) {
                if (!context.packageManager.hasSystemFeature("android.hardware.touchscreen")
                        && context.packageManager.hasSystemFeature("android.hardware.usb.host")
                        && context.packageManager.hasSystemFeature("android.hardware.ethernet")) {
                    tv = true
                }
            }
        }
        if (!tv) {
            // Last fallback: a fixed list of device and product name pairs counts as TV.
            tv = ((Build.DEVICE == "syklone" && Build.MODEL == "uvh1301") ||
                    (Build.DEVICE == "HY40A2" && Build.PRODUCT == "HY4001") ||
                    (Build.DEVICE == "fbx8am " && Build.PRODUCT == "fbx8am"))
        }
        // Empty map for the battery-only reports, which log no feature keys.
        val ec = emptyMap<String, Boolean>()
        if (tv) {
            // Each true entry is a sign against being a TV: phone sensors, camera, touch,
            // telephony, auto-rotate turned on, or missing USB host or ethernet (those two are
            // negated). For example, a TV reporting a microphone sets "mic" to true.
            val map = mutableMapOf(
                    "acc" to context.packageManager.hasSystemFeature("android.hardware.sensor.accelerometer"),
                    "com" to context.packageManager.hasSystemFeature("android.hardware.sensor.compass"),
                    "gyr" to context.packageManager.hasSystemFeature("android.hardware.sensor.gyroscope"),
                    "camb" to context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA),
                    "pro" to context.packageManager.hasSystemFeature("android.hardware.sensor.proximity"),
                    "tou" to (context.packageManager.hasSystemFeature("android.hardware.touchscreen")
                            || context.packageManager.hasSystemFeature("android.hardware.touchscreen.multitouch")),
                    "tse" to context.packageManager.hasSystemFeature("android.hardware.faketouch"),
                    "usb" to !context.packageManager.hasSystemFeature("android.hardware.usb.host"),
                    "eth" to !context.packageManager.hasSystemFeature("android.hardware.ethernet"),
                    "fin" to context.packageManager.hasSystemFeature("android.hardware.fingerprint"),
                    "port" to context.packageManager.hasSystemFeature("android.hardware.screen.portrait"),
                    "nfc" to context.packageManager.hasSystemFeature("android.hardware.nfc"),
                    "gps" to context.packageManager.hasSystemFeature("android.hardware.location.gps"),
                    "bar" to context.packageManager.hasSystemFeature("android.hardware.sensor.barometer"),
                    "tem" to context.packageManager.hasSystemFeature("android.hardware.sensor.ambient_temperature"),
                    "stp" to (context.packageManager.hasSystemFeature("android.hardware.sensor.stepcounter")
                            || context.packageManager.hasSystemFeature("android.hardware.sensor.stepdetector")),
                    "mic" to context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE),
                    "hum" to context.packageManager.hasSystemFeature("android.hardware.sensor.relative_humidity"),
                    "hrt" to (context.packageManager.hasSystemFeature("android.hardware.sensor.heartrate")
                            || context.packageManager.hasSystemFeature("android.hardware.sensor.heartrate.ecg")),
                    "pho" to context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY),
                    "ARot" to ((Settings.System.getInt(context.contentResolver,
                            Settings.System.ACCELEROMETER_ROTATION, 0) == 1)))
            // These keys are added only from the API levels shown, so older devices never flag
            // them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                map["iri"] = context.packageManager.hasSystemFeature("android.hardware.biometrics.iris")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                map["fac"] = context.packageManager.hasSystemFeature("android.hardware.biometrics.face")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                map["hea"] = context.packageManager.hasSystemFeature("android.hardware.sensor.heading")
            }

            // The cutout check needs a window, so it runs only for an Activity; below P, or
            // without insets, cut stays false.
            if (context is Activity) {
                var cut = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cut = context.window.decorView.rootWindowInsets?.displayCutout != null
                }
                map["cut"] = cut
            }

            // The first true entry reports the whole map once, labelled "Tv", and returns at once.
            // For example, "mic" true leads to reportDeviceFeatures(context, "Tv", map) and the
            // method returns true.
            if (!map.isEmpty()) {
                for (bool in map.entries) {
                    if (bool.value) {
                        reportDeviceFeatures(context, "Tv", map)
                        return tv
                    }
                }
            }
            // No contradicting feature was found. If the battery still looks plausible for a TV,
            // that alone is reported as "Tv-b". This calls checkBatteryAnomaly again, which may
            // log battery state a second time.
            if (!checkBatteryAnomaly(context))
                reportDeviceFeatures(context, "Tv-b", ec)
        } else {
            // For a non-TV each true entry is a sign against a phone-like device: no
            // accelerometer, compass, camera, touch or portrait support, or ethernet present.
            val map = mutableMapOf(
                    "acc" to !context.packageManager.hasSystemFeature("android.hardware.sensor.accelerometer"),
                    "com" to !context.packageManager.hasSystemFeature("android.hardware.sensor.compass"),
                    "cama" to !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY),
                    "tou" to (!context.packageManager.hasSystemFeature("android.hardware.touchscreen")
                            && !context.packageManager.hasSystemFeature("android.hardware.touchscreen.multitouch")),
                    "eth" to context.packageManager.hasSystemFeature("android.hardware.ethernet"),
                    "port" to !context.packageManager.hasSystemFeature("android.hardware.screen.portrait")
            )
            // The embedded-device feature is checked only from O onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                map["emb"] = context.packageManager.hasSystemFeature("android.hardware.type.embedded")
            }
            if (map.isNotEmpty()) {
                for (bool in map.entries) {
                    if (bool.value) {
                        reportDeviceFeatures(context, "!Tv", map)
                        return tv
                    }
                }
            }
            // A non-TV whose battery readings look implausible is reported as "!Tv-b" with no
            // feature keys.
            if (checkBatteryAnomaly(context))
                reportDeviceFeatures(context, "!Tv-b", ec)
        }
        return tv
    }

    /**
     * Returns true when battery readings look implausible, and logs the readings whenever it does.
     * A missing BatteryManager counts as implausible straight away.
     */
    fun checkBatteryAnomaly(context: Context): Boolean {
        val bm = context.getSystemService(BatteryManager::class.java) ?: return true
        val capacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val currentNow = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        val currentAvg = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
        // Below O the status property is not read. The fixed value used instead matches none of
        // the BATTERY_STATUS constants, so statusStr stays "?" and the status comparison further
        // down is skipped.
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
        else -12345678
        val chargeCounter = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val energyCounter = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER)

        var statusStr = "?"
        // statusStr is only a label for the log output.
        when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> statusStr = "+"
            BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> statusStr = "-"
            BatteryManager.BATTERY_STATUS_FULL -> statusStr = "full"
        }

        var batteryStatus: BatteryStatus? = null
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without registering
        // anything. The percent is level / scale * 100, so level 45 and scale 100 give 45.
        context.registerReceiver(null, ifilter)?.also { intent ->
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val percent = (level / scale.toFloat() * 100).toInt()
            val temp: Int = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            val stat = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val plugin = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            batteryStatus = BatteryStatus(percent, stat, plugin, temp)
        }
        // Six readings go into a set, so repeated values shrink it. For example, capacity 80,
        // currentNow -300, currentAvg -250, status 3, and both counters equal to -250 give the set
        // {80, -300, -250, 3}. Its size is 4, which counts as strange.
        val set = hashSetOf(capacity, currentNow, currentAvg, status, chargeCounter, energyCounter)
        // Capacity must lie in 1..100, and the instant current must differ from the average
        // current.
        if (capacity <= 0 || capacity > 100 || currentNow == currentAvg || set.size <= 4) {
            AppLog.info("Strange values")
            logBatteryState(capacity, batteryStatus, currentNow, currentAvg, status, statusStr, chargeCounter, energyCounter)
            return true
        } else {
            // A positive instant current while the status says discharging is treated as
            // contradictory.
            if (currentNow > 0 && status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                AppLog.info("Strange discharging")
                logBatteryState(capacity, batteryStatus, currentNow, currentAvg, status, statusStr, chargeCounter, energyCounter)
                return true
            }
            if (batteryStatus != null) {
                // Only a broadcast percent more than one point above capacity counts: percent 85
                // with capacity 83 gives 2, which is strange. A lower percent never triggers this
                // check.
                if (batteryStatus!!.percent!! - capacity > 1) {
                    AppLog.info("Strange percent")
                    logBatteryState(capacity, batteryStatus, currentNow, currentAvg, status, statusStr, chargeCounter, energyCounter)
                    return true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && batteryStatus!!.status != status) {
                    AppLog.info("Strange status")
                    logBatteryState(capacity, batteryStatus, currentNow, currentAvg, status, statusStr, chargeCounter, energyCounter)
                    return true
                }
            }
        }
        // Reached only when every check above has passed.
        return false
    }

    fun openUrl(activity: Activity, url: String) {
        // NEW_TASK lets the view intent start its own task. If no app can handle the URL, the
        // exception from startActivity reaches the caller.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Logs every true key in map under AppLog.warn, then general device identity and the TV and
     * battery checks again. Last, it records a RuntimeException carrying the label s as a
     * Crashlytics non-fatal.
     */
    fun reportDeviceFeatures(context: Context, s: String, map: Map<String, Boolean>) {
        if (reported) return
        reported = true
        for (key in map.entries) if (key.value) AppLog.warn(key.key)

        AppLog.warn("cama: ${context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)}")
        // Runs the battery check again, so an anomaly here also writes the full battery log.
        AppLog.warn("bat: ${checkBatteryAnomaly(context)}")
        AppLog.warn("lea: ${context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            AppLog.warn("iot: ${context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)}")
        AppLog.warn(Build.MANUFACTURER)
        AppLog.warn(Build.FINGERPRINT)
        AppLog.warn("${Build.DEVICE} :: ${Build.MODEL} :: ${Build.PRODUCT}")
        AppLog.warn("tv: ${isTvDevice(context)}")

        FirebaseCrashlytics.getInstance().recordException(RuntimeException(s))
    }

    /**
     * Writes each raw reading on its own warn line; a null batteryStatus prints as "null".
     */
    fun logBatteryState(capacity: Int,
                        batteryStatus: BatteryStatus?,
                        currentNow: Int,
                        currentAvg: Int,
                        status: Int,
                        statusStr: String,
                        chargeCounter: Int,
                        energyCounter: Int) {
        AppLog.warn("Battery level: $capacity")
        AppLog.warn("Battery percent: ${batteryStatus?.percent.toString()}")
        AppLog.warn("Battery current now: $currentNow")
        AppLog.warn("Battery current avg: $currentAvg")
        AppLog.warn("Battery status: $status $statusStr")
        AppLog.warn("Battery charge counter: $chargeCounter")
        AppLog.warn("Battery energy counter: $energyCounter")
        AppLog.warn("Battery stats: $batteryStatus")
    }

    fun getHostAddressesCompat(info: NsdServiceInfo): List<InetAddress> {
        // hostAddresses needs R plus extension level 7 for Tiramisu. Otherwise the single
        // deprecated host is wrapped in a one-element list.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU) >= 7)
            info.hostAddresses
        else listOf(@Suppress("DEPRECATION") info.host)
    }
}
