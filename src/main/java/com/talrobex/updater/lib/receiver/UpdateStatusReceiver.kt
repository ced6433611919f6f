/*
 * Turns an update-status broadcast into a DownloadStatus, saves the time of a GITHUB_CHECK under
 * "github_check" in Settings2 preferences, and relays "com.talrobex.UPDATER_RESULT" broadcasts
 * inside the app through LocalBroadcastManager with their extras copied.
 */
package com.talrobex.updater.lib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.Settings2
import model.DownloadStatus
import timber.log.Timber

class UpdateStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        val tree = Timber.tag(this::class.java.simpleName)
        tree.d("onReceive ${intent}")
        // A missing status extra makes !! throw NullPointerException.
        val status = intent.getStringExtra("android.intent.extra.RETURN_RESULT")!!
        val error = intent.getStringExtra("android.intent.extra.SUBJECT")

        tree.d("process status=$status")
        // Matches on each constant's value string; an unknown status makes first throw
        // NoSuchElementException, so neither the timestamp nor the relay happens.
        DownloadStatus.values().first { it.value == status }
            .run {
                when (this) {
                    DownloadStatus.GITHUB_CHECK -> {
                        val settings = Settings2.getOrCreate(context)
                        // remember when the update check ran
                        val currentTimeMillis = System.currentTimeMillis()
                        val editor: SharedPreferences.Editor = settings.preferences().edit()
                        editor.putLong("github_check", currentTimeMillis)
                        // apply() writes to disk asynchronously and returns at once.
                        editor.apply()
                    }
                    else -> {}
                }

                // Other actions still store the timestamp but are not forwarded.
                if (intent.action == "com.talrobex.UPDATER_RESULT") {
                    LocalBroadcastManager
                        .getInstance(context)
                        .sendBroadcast(
                            Intent("com.talrobex.UPDATER_RESULT_INTERNAL")
                                .apply { putExtras(intent.extras!!) }
                        )
                }
            }
    }
}
