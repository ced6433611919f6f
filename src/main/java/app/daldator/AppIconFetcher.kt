/*
 * Turns an ApplicationInfo into a Coil drawable result by loading the app's unbadged icon and
 * drawing it onto a bitmap with a worker from IconLoader. The Factory makes one IconLoader from
 * the application context and hands it to every fetcher it creates, so all of them share its
 * worker queue.
 */
package app.daldator

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.BitmapDrawable
import android.os.UserHandle
import app.iconloader.IconLoader
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

class AppIconFetcher(
    private val options: Options,
    private val loader: IconLoader,
    private val info: ApplicationInfo
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val loader = this.loader
        val context = loader.context
        // Get the Drawable
        val rawDrawable = info.loadUnbadgedIcon(context.packageManager)
        // The user comes from the app's uid, so the worker can draw the badge of the profile that
        // owns the app.
        val user = UserHandle.getUserHandleForUid(info.uid)
        // Get a worker, draw on Bitmap and then release the worker
        val rawBitmap = loader.queue.run {
            // An empty queue yields a new worker.
            val worker = poll() ?: IconLoader.Worker(context, loader.size)
            return@run try {
                val result = worker.draw(rawDrawable, user , worker.badge)
                result.bitmap
            } finally {
                // The finally block puts the worker into the queue even if draw throws.
                offer(worker)
            }
        }
        val drawable = BitmapDrawable(options.context.resources, rawBitmap)
        return DrawableResult(drawable, isSampled = true, dataSource = DataSource.DISK)
    }

    class Factory(context: Context, size: Int): Fetcher.Factory<ApplicationInfo> {
        private val loader: IconLoader = IconLoader(context.applicationContext, size)

        override fun create(data: ApplicationInfo, options: Options, imageLoader: ImageLoader): Fetcher {
            return AppIconFetcher(options, loader, data)
        }
    }
}
