package app.handlers

import android.content.Context
import android.content.pm.PackageManager
import com.talrobex.daldator.App
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import app.database.DatabaseOpenHelper
import app.result.ResultCallback
import app.sqlite.OpenHelper
import app.util.getPackageInfoOrThrow

/**
 * owner must be an AtvSettingsFragment for onResult and a Context for openHelper. The wrong kind
 * throws ClassCastException.
 */
class PermissionCallbackFactory(val owner: Any) : ResultCallback<Any>, OpenHelper.Factory {
    override fun onResult(result: Any) {
        val fragment = owner as AtvSettingsFragment
        val isGranted = result as Boolean
        fragment.phonePreference?.䋦(isGranted)
        if (isGranted) {
            // GET_PERMISSIONS is needed so that requestedPermissions is filled in.
            val f = 4096 or PackageManager.GET_PERMISSIONS
            val packageInfo = try {
                App.instance.getPackageInfoOrThrow(f, "0.9.1-full")
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // A missing package or a null permission list counts as not declaring READ_CALL_LOG.
            val needsCallLog = packageInfo != null &&
                    packageInfo.requestedPermissions
                        ?.contains("android.permission.READ_CALL_LOG")
                        ?: false
            if (needsCallLog) {
                fragment.requestContactsPermission()
            } else {
                val permissions = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG")
                fragment.launchPermissions(*permissions)
            }
        }
    }

    override fun openHelper(
        configuration: OpenHelper.Configuration,
    ): OpenHelper {
        val context = owner as Context
        val name = configuration.name
        val callback = configuration.callback
        // Null and empty names are both rejected before any helper is built.
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory.",
            )
        }
        return DatabaseOpenHelper(context, name, callback, true, true)
    }
}
