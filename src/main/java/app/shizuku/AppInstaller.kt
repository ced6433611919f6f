package app.shizuku

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.talrobex.updater.installer.InstallerService
import java.io.File

/**
 * Installs APK files through a PackageInstaller session; the session's status goes to
 * InstallerService. Root and Shizuku are not available here, so every installer type uses the
 * session.
 */
class AppInstaller(private val context: Context) {

    fun forInstaller(type: String): AppInstaller = this

    fun install(pkg: String, files: List<File>) {
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(pkg)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
        }
        val sessionId = packageInstaller.createSession(params)
        packageInstaller.openSession(sessionId).use { session ->
            files.forEach { file ->
                file.inputStream().use { input ->
                    session.openWrite(file.name, 0, file.length()).use { output ->
                        input.copyTo(output)
                        session.fsync(output)
                    }
                }
            }
            // The installer fills in the status extras, so the intent must stay mutable.
            val pendingIntent = PendingIntent.getService(
                context, sessionId, Intent(context, InstallerService::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            session.commit(pendingIntent.intentSender)
        }
    }

    companion object {
        fun getInstance(context: Context) = AppInstaller(context.applicationContext)
    }
}
