/*
 * Installs a downloaded file on broadcast: the intent gives the package name and file path, the
 * installer setting comes from Settings2, and AppInstaller installs the single file with that
 * installer.
 */
package com.talrobex.updater.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.shizuku.AppInstaller
import app.support.Settings2
import com.talrobex.daldator.R
import timber.log.Timber
import java.io.File

class InstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        Timber.d("onReceive")
        // Both extras are required; a missing one throws here.
        val pkg = intent.getStringExtra("pkg")!!
        val file = intent.getStringExtra(FILE)!!
        val installerType = Settings2
            .getOrCreate(context)
            .getString(R.string.key_pref_installer, "")
        AppInstaller.getInstance(context.applicationContext)
            .forInstaller(installerType)
            .install(pkg, listOf(File(file)))
    }

    companion object {
        const val FILE = "file"
        const val requestCodeBase = 0
    }
}
