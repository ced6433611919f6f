package app.iconloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.UserHandle
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Draws app icons into square bitmaps of [size] pixels. Workers are pooled in [queue] and reused.
 */
class IconLoader(val context: Context, val size: Int) {
    val queue = ConcurrentLinkedQueue<Worker>()

    class Result(val bitmap: Bitmap)

    class Worker(private val context: Context, private val size: Int) {
        /** Whether the icon gets the badge of the user (e.g. a work profile) it belongs to. */
        val badge: Boolean = true

        fun draw(drawable: Drawable, user: UserHandle, badge: Boolean): Result {
            val icon = if (badge) context.packageManager.getUserBadgedIcon(drawable, user) else drawable
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            icon.setBounds(0, 0, size, size)
            icon.draw(canvas)
            return Result(bitmap)
        }
    }
}
