package app.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the store page of a package: the store app when there is one, otherwise the web page.
 */
object AppLauncher {
    @JvmStatic
    fun open(context: Context, packageName: String, newTask: Boolean) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        if (newTask) {
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(web)
        }
    }
}
