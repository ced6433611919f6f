package app.daldator

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.talrobex.daldator.App
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit the drawable to the flow
 */
internal suspend fun FlowCollector<Drawable>.emitIcon(packageName: String) {
    // A cached drawable is emitted as is and ends the call, skipping the package lookup.
    val cachedDrawable = IconCache.drawableCache[packageName]

    if (cachedDrawable != null) {
        this.emit(cachedDrawable)
        return
    }

    // Not cached yet: look up the application info and load its icon
    val mActivity = App.instance

    try {
        IconCache.applicationInfoCache.putIfAbsent(
            packageName,
            mActivity.packageManager.getApplicationInfo(packageName, 0)
        )
    } catch (e: PackageManager.NameNotFoundException) {
    }

    // Returns without emitting when no application info is cached, so the collector may receive
    // nothing.
    val applicationInfo = IconCache.applicationInfoCache[packageName] ?: return

    // Try to get the icon set by the developer
    val drawable = applicationInfo.loadIcon(mActivity.packageManager)

    // Later calls for this package emit this drawable without loading it again.
    IconCache.drawableCache[packageName] = drawable

    this.emit(drawable)
}
