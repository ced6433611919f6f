/*
 * Layout listener that removes itself from the image's ViewTreeObserver on the first layout pass
 * where the image is shown and VISIBLE.
 */
package app.notify

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

class ShownImageListener(private val image: ImageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (image.isShown && image.visibility == View.VISIBLE) {
            image.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
