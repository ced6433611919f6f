/*
 * Builds one of two device facts on demand, chosen by the integer passed at construction. Kind 0
 * gives a display label of the form "Brand Name" from the build constants and settings, and any
 * other kind gives a small platform tier number. Each call reads the system values again.
 * DeviceUtils wraps kind 0 in a lazy value so the label is computed only once.
 */
package util2

import android.os.Build
import android.provider.Settings
import com.talrobex.daldator.App

/**
 * The return type is Any because kind 0 yields a String and every other kind yields an Int, so
 * callers must cast to the type that matches the kind they chose.
 */
class DeviceInfoSupplier(val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            // Human-readable device label: capitalized brand followed by the device name or model
            0 -> {
                val brand = Build.BRAND.replaceFirstChar { it.uppercase() }
                buildString {
                    append(brand)
                    append(" ")
                    // From SDK 25 only the global device_name setting is read, and the older keys
                    // below are not tried.
                    val deviceName = if (Build.VERSION.SDK_INT >= 25) {
                        Settings.Global.getString(
                            App.instance.contentResolver,
                            "device_name"
                        )
                    } else {
                        // Try each settings key that may hold the device name
                        val resolver = App.instance.contentResolver
                        Settings.System.getString(resolver, "device_name")
                            ?: Settings.System.getString(resolver, "name")
                            ?: Settings.Secure.getString(resolver, "name")
                            ?: Settings.Secure.getString(resolver, "bluetooth_name")
                    }
                    // The settings name is kept only if its normalized form appears inside the
                    // normalized DEVICE plus MODEL string: with DEVICE "sunfish" and MODEL "Pixel
                    // 4a" the key is "sunfishpixel4a", so a name of "Pixel 4a" (key "pixel4a") is
                    // used, while a name of "Living Room" falls back to the model.
                    if (
                        deviceName == null ||
                        deviceName.isBlank() ||
                        !DeviceUtils.normalizeKey(Build.DEVICE + Build.MODEL).contains(
                            DeviceUtils.normalizeKey(deviceName),
                            false
                        )
                    ) {
                        append(Build.MODEL)
                    } else {
                        append(deviceName)
                    }
                }
            }
            // Platform tier derived from the SDK level
            else -> if (Build.VERSION.SDK_INT >= 31) 3 else if (Build.VERSION.SDK_INT >= 29) 2 else 1
        }
    }
}
