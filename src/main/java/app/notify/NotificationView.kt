/*
 * Builds a notification card from NotificationData. Factory.create inflates R.layout.notification3
 * against the container without attaching it, checks each required child in turn, then fills
 * title, sender, message and icons. It then adds an AdLayoutListener to the root's global layout
 * events and tints the background. loadImage serves both icons: it sends strings starting with
 * "htt", and the "tstbig" marker, to Glide as URLs, and decodes anything else as Base64 before
 * handing the bitmap to Glide.
 */
package app.notify

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.notice.NotificationData
import util2.DeviceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talrobex.daldator.databinding.Notification3Binding
import com.talrobex.daldator.R

abstract class NotificationView(
    @JvmField val context: Context,
    @JvmField val data: NotificationData,
    @JvmField val container: FrameLayout
) : LayoutHolder() {

    class Concrete(context: Context, data: NotificationData, container: FrameLayout) : NotificationView(context, data, container)

    companion object Factory {
        fun create(context: Context, data: NotificationData, container: FrameLayout): Concrete {
            val notify = Concrete(context, data, container)
            val inflated = LayoutInflater.from(notify.context).inflate(R.layout.notification3, notify.container, false)
            // Tracks the id looked up last, reported when a required child is missing
            var missingId = R.id.bigImage
            // Required children are looked up in a fixed order (bigImage, icon, smallIcon,
            // tvMessage, tvSender, tvTitle), and the first missing one stops the build.
            val bigImage = inflated.findViewById<View>(R.id.bigImage) as ImageView?
            if (bigImage != null) {
                missingId = R.id.icon
                val icon = inflated.findViewById<View>(R.id.icon) as ImageView?
                if (icon != null) {
                    // The root must be a ConstraintLayout; otherwise this cast throws
                    // ClassCastException before the remaining children are checked.
                    val root = inflated as ConstraintLayout
                    missingId = R.id.smallIcon
                    val smallIcon = inflated.findViewById<View>(R.id.smallIcon) as ImageView?
                    if (smallIcon != null) {
                        missingId = R.id.tvMessage
                        val tvMessage = inflated.findViewById<View>(R.id.tvMessage) as TextView?
                        if (tvMessage != null) {
                            missingId = R.id.tvSender
                            val tvSender = inflated.findViewById<View>(R.id.tvSender) as TextView?
                            if (tvSender != null) {
                                missingId = R.id.tvTitle
                                val tvTitle = inflated.findViewById<View>(R.id.tvTitle) as TextView?
                                if (tvTitle != null) {
                                    val binding = Notification3Binding(root, bigImage, icon, root, smallIcon, tvMessage, tvSender, tvTitle)
                                    notify.view = root
                                    val data = notify.data

                                    if(TextUtils.isEmpty(data.title)) {
                                        tvTitle.visibility = View.GONE
                                    } else {
                                        tvTitle.text = data.title
                                        tvTitle.textSize = data.titleSize
                                        tvTitle.setTextColor(data.titleColor)
                                    }
                                    // tvSender is shown only for a non-empty sender and otherwise
                                    // keeps its inflated visibility. It uses the title's size and
                                    // color, with a bullet separator before the name.
                                    if(!TextUtils.isEmpty(data.sender)) {
                                        tvSender.visibility = View.VISIBLE
                                        tvSender.text = " \u2022 ${data.sender}"
                                        tvSender.textSize = data.titleSize
                                        tvSender.setTextColor(data.titleColor)
                                    }
                                    if(TextUtils.isEmpty(data.message)) {
                                        tvMessage.visibility = View.GONE
                                    } else {
                                        tvMessage.text = data.message
                                        tvMessage.textSize = data.messageSize
                                        tvMessage.setTextColor(data.messageColor)
                                    }
                                    // The large icon loads with a 64 dp minimum width and is
                                    // hidden when data.icon is empty. The small icon uses 16 dp
                                    // and is left as inflated when empty.
                                    if(TextUtils.isEmpty(data.icon)) {
                                        icon.visibility = View.GONE
                                    } else {
                                        notify.loadImage(icon, data.icon!!, DeviceUtils.dpToPx(64))
                                    }
                                    if(!TextUtils.isEmpty(data.smallIcon)) {
                                        notify.loadImage(smallIcon, data.smallIcon!!, DeviceUtils.dpToPx(16))
                                    }

                                    val listener = AdLayoutListener(root, binding, notify)

                                    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
                                    ViewCompat.setBackgroundTintList(root, ColorStateList.valueOf(data.backgroundColor))
                                    return notify
                                }
                            }
                        }
                    }
                }
            }
            // missingId holds the first child that was not found; for example, a missing tvSender
            // reports the resource name of R.id.tvSender.
            val resourceName = inflated.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Makes imageView visible before loading. A failure in the Base64 path is printed and
     * swallowed, which can leave the view visible but without a new image.
     */
    fun loadImage(imageView: ImageView, image: String, minWidth: Int) {
        var width = imageView.width
        // width is the larger of minWidth and the current width. For example, a view not yet laid
        // out (width 0) with minWidth 64 dp gives 64 dp.
        if(minWidth >= width) width = minWidth
        imageView.visibility = View.VISIBLE
        if(image.startsWith("htt") || "tstbig" == image) {
            var tmpl = DiskCacheStrategy.NONE
            var img = image
            // The "tstbig" marker is replaced by a fixed remote image and cached with
            // DiskCacheStrategy.DATA; other URLs skip the disk cache.
            if("tstbig" == image) {
                tmpl = DiskCacheStrategy.DATA
                img = "https://i.pinimg.com/originals/fb/aa/df/fbaadfe1705a00620c983cc56a150b59.gif"
            }
            Glide.with(context).load(img).diskCacheStrategy(tmpl).dontAnimate().into(imageView)
        } else try {
            // Anything else is treated as Base64-encoded image data
            val decodedString = Base64.decode(image, Base64.DEFAULT)
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // absorbs; decodeByteArray returns null for bytes it cannot decode.
            val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            val tmpl = DiskCacheStrategy.NONE
            var builder = Glide.with(context).load(bitmap)
                .apply(RequestOptions().diskCacheStrategy(tmpl))
                .diskCacheStrategy(tmpl)
                .dontAnimate()
                .fitCenter()
            // In this branch the target width is the larger of width and the view's current width.
            // Integer.MIN_VALUE for height is Glide's original-size marker.
            if(minWidth > DeviceUtils.dpToPx(64)) {
                builder = builder.override(if (width < imageView.width) imageView.width else width, Integer.MIN_VALUE)
            }
            builder.into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
