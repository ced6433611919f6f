package app.toast

import android.content.Context
import android.widget.Toast

/**
 * Builds the app's toasts; an error toast is a plain toast with the given text and duration.
 */
object ToastFactory {
    @JvmStatic
    fun makeError(context: Context, duration: Int, text: CharSequence): Toast =
        Toast.makeText(context, text, duration)
}
