package com.talrobex.sonychecker

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Records, for each package of [missingPackages], whether it is installed: the result is stored in
 * the default preferences under the entry's key. App stops scheduling this work once every key is
 * stored.
 */
class SonyAppCheckWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        missingPackages.filterKeys { !prefs.contains(it) }.forEach { (key, pkg) ->
            val installed = try {
                applicationContext.packageManager.getPackageInfo(pkg, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            prefs.edit { putBoolean(key, installed) }
        }
        return Result.success()
    }

    companion object {
        /** Preference key to package name. */
        @JvmField
        val missingPackages: Map<String, String> = emptyMap()
    }
}
