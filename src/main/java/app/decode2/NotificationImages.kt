/*
 * Pulls readable text and a content image out of another app's posted notification. extractText
 * copies selected extras from the notification Bundle into a TextRecord, passing rich text through
 * stripSpans and nullIfEmpty. findNotificationImage rebuilds the notification's RemoteViews and
 * inflates them in the posting package's context. It then gathers the ImageViews with
 * ViewCollector and picks one by resource entry name. When none qualifies, it logs the candidates
 * and reports a layout signature once per package, tracked in the shared seenHashes map.
 */
package app.decode2

import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import app.notice.TextRecord
import com.talrobex.daldator.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

object NotificationImages {

    /**
     * Returns null only for a null bundle. Otherwise the record's fields stay null when their
     * extra is missing or empty. Big and body text lose their colour and text-appearance spans
     * before they are stored.
     */
    fun extractText(bundle: Bundle?): TextRecord? {
        bundle ?: return null
        val record = TextRecord()
        val text1 = bundle.getCharSequence("android.title.big")
        record.topText = nullIfEmpty(text1)
        val text2 = bundle.getCharSequence("android.title")
        record.leftText = nullIfEmpty(text2)
        val text4 = bundle.getCharSequence("android.infoText")
        nullIfEmpty(text4)
        val text6 = bundle.getCharSequence("android.subText")
        nullIfEmpty(text6)
        val text7 = bundle.getCharSequence("android.summaryText")
        nullIfEmpty(text7)
        val text9 = bundle.getCharSequence("android.bigText")
        record.rightText = nullIfEmpty(stripSpans(text9))
        val text10 = bundle.getCharSequence("android.text")
        record.bottomText = nullIfEmpty(stripSpans(text10))
        val text11 = bundle.getCharSequence("android.conversationTitle")
        text11?.let { nullIfEmpty(text11) }
        bundle.getCharSequenceArray("android.textLines")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                bundle.getCharSequenceArrayList("android.people.list")
            } catch (e: ClassCastException) {
                AppLog.logException(e)
            }
        }
        return record
    }

    val idCounter = AtomicInteger(0)

    /**
     * Turns a view id into its "package:type/entry" name. Any exception from the lookup, such as
     * for an id the resources don't define, gives null instead of propagating.
     */
    fun getResourceName2(img: View?): String? {
        try {
            return img?.context?.resources?.getResourceName(img.id)
        }catch(o: Exception){
            return null
        }
    }

    /**
     * The expanded view is preferred over the normal one. If the notification carries neither, the
     * builder is recovered from the notification to create them, which needs a context for the
     * posting package; an unknown package leaves rv null.
     */
    fun findNotificationImage(context: Context, mNf: StatusBarNotification): ImageView? {

        val appContext = context.applicationContext
        var rv: RemoteViews? = mNf.notification.bigContentView
        rv = rv ?: mNf.notification.contentView

        if(rv == null){
            val rContext = try {
                App.instance.applicationContext.createPackageContext(mNf.packageName, Context.CONTEXT_RESTRICTED)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            rv = rContext?.run {
                 Notification.Builder.recoverBuilder(this, mNf.notification).createBigContentView()
                     ?: Notification.Builder.recoverBuilder(this, mNf.notification).createContentView()
            }
        }
        // Inflating layoutId and reapplying the RemoteViews in a restricted context of the posting
        // package makes resource ids resolve against that app. A failed inflate or apply yields
        // null.
        val view = rv?.run {
            val remotePackageContext = try {
                appContext.applicationContext.createPackageContext(mNf.packageName, Context.CONTEXT_RESTRICTED)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (remotePackageContext == null) {
                return@run null
            }
            val inflater = remotePackageContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            try {
                val contentView = inflater.inflate(layoutId, null) as ViewGroup
                this.reapply(remotePackageContext, contentView)
                contentView
            } catch (e: Exception) {
                null
            }
        }

        // The drawable's intrinsic width times height must be positive, and a missing drawable
        // counts as 0. So a 0×48 or absent image falls through to the fallback branch, which logs
        // and then returns null.
        return view?.run {
                val viewCollector: ViewCollector<ImageView> = ViewCollector<ImageView>()
                val views: List<ImageView> = viewCollector.collectImageViews(this)
                val pkgName = mNf.packageName
                // the image view whose resource entry name has this hash, if it shows a drawable
                views.firstOrNull{ imgView ->
                    getResourceName2(imgView)?.split("/")?.last().hashCode() == 1129611455
                }?.takeIf { imgView ->
                    imgView.drawable.let { d -> d?.let { it -> it.intrinsicHeight * it.intrinsicWidth } ?: 0 } > 0
                }
                 ?: run {
                     // Leaves out names that look like icons, buttons, badges, alerts, action0 to
                     // action9, mic, overlay and the framework camera id. Views whose name can't
                     // be resolved stay in, because null is not in excluded and each suffix check
                     // compares with true.
                     val excluded = arrayOf("icon", "feedback")
                     val candidates = views.filter { view ->
                         val name = getResourceName2(view)?.split("/")?.last()
                         !(name in excluded
                                 || name?.endsWith("_icon") == true
                                 || name?.endsWith("button", true) == true
                                 || name?.endsWith("badge") == true
                                 || name?.endsWith("alert", true) == true
                                 || (name != null && Pattern.compile("^action\\d\$").matcher(name).find())
                                 || name == "mic"
                                 || name == "overlay"
                                 || getResourceName2(view) == "android:id/camera")
                     }
                     // The package name is logged with dots replaced by asterisks. Each candidate
                     // follows, with its drawable size, or -1 when there is no drawable.
                     AppLog.warn("lgst ${pkgName.replace(".", "*")}")
                     candidates.forEach {
                         AppLog.warn("lgst ${it.drawable?.intrinsicWidth ?: -1}*${it.drawable?.intrinsicHeight ?: -1} ${it}")
                     }
                     // Signature of the candidate set is the Long sum of the hash codes of the
                     // distinct full resource names, so order and repeats don't change it. For
                     // example, hashes 10 and -3 give 7, and widening before summing keeps many
                     // Int hashes from wrapping.
                     val ently = candidates.mapNotNull{getResourceName2(it)}.distinct().map{it.hashCode()}
                         .map{ it.toLong()}.sum()

                     // report each new layout signature only once per package
                     if(!(seenHashes[pkgName] ?: ArrayList()).contains(ently)) {
                         // Stores a new list with the signature appended rather than mutating the
                         // old one. The Crashlytics exception below is therefore recorded only
                         // when the signature is first seen for this package.
                         seenHashes[pkgName] = (seenHashes[pkgName] ?: ArrayList()) + ently

                         FirebaseCrashlytics.getInstance()
                             .recordException(RuntimeException("lgst"))
                     }
                     null
                 }
            }
    }

    /**
     * Maps a package name to the signatures already reported; entries are only ever added.
     */
    val seenHashes = mutableMapOf<String, List<Long>>()
    /**
     * Walks the tree depth-first in child order and appends to its own views list, so results add
     * up across calls on one instance. Each search builds a fresh collector.
     */
    class ViewCollector<T : View?> {
        val views = ArrayList<T>()
         fun collectImageViews(viewGroup: ViewGroup): ArrayList<T> {
            val childCount = viewGroup.childCount
            for (i in 0 until childCount) {
                val childAt = viewGroup.getChildAt(i)
                if (childAt != null) {
                    // A matching ImageView is added but not descended into; only other ViewGroups
                    // are recursed into. The unchecked cast relies on T accepting ImageView.
                    if (ImageView::class.java.isAssignableFrom(childAt.javaClass)) {
                        views.add(childAt as T)
                    }
                    else if (childAt is ViewGroup) {
                        collectImageViews(childAt)
                    }
                }
            }
            return views
        }
    }

    /**
     * Spanned input is copied first, so the caller's text keeps its spans. Only text-appearance,
     * foreground-colour and background-colour spans are removed, and other spans survive. Plain
     * strings pass through unchanged and null stays null.
     */
    fun stripSpans(cs: CharSequence?): CharSequence? {
        return cs?.let {
            val sp: CharSequence = if (it is Spanned) {
                SpannableStringBuilder(it)
            } else it
            if (sp is Spannable) {
                for (os in sp.getSpans(0, sp.length, TextAppearanceSpan::class.java)) {
                    sp.removeSpan(os)
                }
                for (os in sp.getSpans(0, sp.length, ForegroundColorSpan::class.java)) {
                    sp.removeSpan(os)
                }
                for (os in sp.getSpans(0, sp.length, BackgroundColorSpan::class.java)) {
                    sp.removeSpan(os)
                }
            }
            sp
        }
    }

    fun nullIfEmpty(cs: CharSequence?): CharSequence? {
        // null if empty
        return if (cs?.isEmpty() != false) {
            null
        } else {
            cs
        }
    }

}
