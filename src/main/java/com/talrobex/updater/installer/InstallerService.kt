/*
 * Receives the installer's status intents and turns each into an install outcome. A
 * pending-user-action status opens the system's confirmation screen instead of reporting anything.
 * Success, user abort and every other failure become Success, Cancelled or Failed and are posted
 * to the shared AppStatusStore results. The service handles one intent per start, then stops
 * itself.
 */
package com.talrobex.updater.installer

import android.app.Service
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.IBinder
import com.talrobex.daldator.R
import status.AppStatusStore
import timber.log.Timber

class InstallerService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // An intent with no status yields -69, which matches no branch below and so is reported as
        // a generic failure.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -69)
        val pkg = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
        val msg = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
        when (status) {
            // No result is posted for this status; only the confirmation screen is opened.
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                //User need to grant the installtion
                (intent.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)?.run {
                    putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, "com.android.vending")
                    // Needed because the activity is started from a service, which has no task of
                    // its own.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(this)
                    } catch (e: Exception) {
                        Timber.d(e.message)
                    }
                }
            }
            PackageInstaller.STATUS_SUCCESS -> {
                val result = InstallResult.Success(pkg, getString(R.string.installer_status_success))
                val store = AppStatusStore.getOrCreate(this)
                store.results.postValue(result)
            }

            // An abort is reported as Cancelled rather than Failed, so observers can tell it apart
            // from errors.
            PackageInstaller.STATUS_FAILURE_ABORTED -> {
                val result = InstallResult.Cancelled(pkg, getString(
                        R.string.installer_status_user_action))
                Timber.d("$pkg : ${result.extra}")
                val store = AppStatusStore.getOrCreate(this)
                store.results.postValue(result)
            }

            else -> {
                // Maps each remaining failure code to a localized reason; unlisted codes get the
                // generic failure text.
                val value = when (status) {
                    PackageInstaller.STATUS_FAILURE_BLOCKED -> getString(
                            R.string.installer_status_failure_blocked)
                    PackageInstaller.STATUS_FAILURE_ABORTED -> getString(
                            R.string.installer_status_user_action)
                    PackageInstaller.STATUS_FAILURE_CONFLICT ->  getString(
                            R.string.installer_status_failure_conflict)
                    PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> getString(
                            R.string.installer_status_failure_incompatible)
                    PackageInstaller.STATUS_FAILURE_INVALID -> getString(
                            R.string.installer_status_failure_invalid)
                    PackageInstaller.STATUS_FAILURE_STORAGE -> getString(
                            R.string.installer_status_failure_storage)
                    else -> getString(R.string.installer_status_failure)
                }
                Timber.d("$pkg : $value")
                Timber.d("Service Error :$value")
                // The localized reason goes into error, while the installer's own status message
                // is kept in extra.
                val result = InstallResult.Failed(pkg, value, msg)
                val store = AppStatusStore.getOrCreate(this)
                store.results.postValue(result)
            }
        }
        // Stops after every intent, and START_NOT_STICKY keeps the system from restarting the
        // service without an intent.
        stopSelf()
        return Service.START_NOT_STICKY
    }
}
