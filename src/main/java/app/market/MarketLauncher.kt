package app.market

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the store page of a package. */
object MarketLauncher {
    @JvmStatic
    fun open(context: Context, packageName: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
