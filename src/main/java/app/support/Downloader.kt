package app.support

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one update file into the cache folder "updates".
 */
class Downloader(private val context: Context, private val url: String) {

    /** The downloaded file, or null when the server answers with an error status. */
    fun asFile(): File? {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.instanceFollowRedirects = true
            if (connection.responseCode !in 200..299) return null
            val name = URL(url).path.substringAfterLast('/').ifEmpty { "update.apk" }
            val dir = File(context.cacheDir, "updates").apply { mkdirs() }
            val file = File(dir, name)
            connection.inputStream.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            return file
        } finally {
            connection.disconnect()
        }
    }
}
