/*
 * Builds the about screen by inflating its layout by hand and checking each expected view in turn,
 * throwing a NullPointerException that names the missing resource before anything is shown. It
 * then sets the toolbar as the action bar and attaches a listener object from the handler packages
 * to each interactive row. Two rows are shown or hidden by Premium.isPremium() at creation time.
 * The companion object gives callers a way to start the screen and a shareApp routine that fills a
 * chooser intent from strings decoded out of a private short array. reportError records a
 * Crashlytics exception and then calls shareApp with device details turned on.
 */
package com.talrobex.daldator.ui

import app.list.TextCodec
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.sort.ClickAction
import app.sort.ViewClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrobex.daldator.R
import app.decode2.AppLog
import app.decode2.Premium
import app.handlers2.AboutCloseListener
import app.handlers2.AboutCompanionListener
import app.handlers2.AboutDiscordChannelListener
import app.handlers2.AboutDiscordListener
import app.handlers2.AboutHelpDialogListener
import app.handlers2.AboutShareListener
import app.handlers2.AutofillBaseActivity
import app.handlers2.DebugAppClickListener
import java.util.Arrays

/**
 * Screen built on AutofillBaseActivity; all of its setup happens in onCreate, and it keeps no
 * state of its own outside the companion object.
 */
class AboutActivity : AutofillBaseActivity() {

    /**
     * Order matters here: the whole view tree is inflated and checked before setContentView, so a
     * missing id fails before the screen appears. The action bar calls come after
     * setSupportActionBar, because supportActionBar is null until a toolbar is installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent and attachToRoot false, so the tree stays detached until it
        // is passed whole to setContentView below.
        val view: View = layoutInflater.inflate(R.layout.activity_about, null, false)

        // The toolbar sits inside the app_bar view. If app_bar itself is absent, the elvis branch
        // throws with app_bar's resource name; the inner lookup is only reached once app_bar is
        // found.
        val toolbar = view.findViewById<View>(R.id.app_bar)
            ?.let { it.findViewById<View>(R.id.toolbar) as Toolbar }
            ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + view.resources.getResourceName(R.id.app_bar))

        // Each lookup below follows one pattern: a decoded message prefix from encodedShorts
        // joined with getResourceName of the id. The exception text therefore names exactly which
        // view the layout lacks.
        val root = view.findViewById<View>(R.id.layout_about)
            ?: throw NullPointerException(
                TextCodec.decode(encodedShorts, 0, 31, 1376) + view.resources.getResourceName(R.id.layout_about)
            )
        val tvAboutName = root.findViewById<View>(R.id.dialogPro_focus_thief)
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.dialogPro_focus_thief))
        // The cast to TextView? runs before the elvis, so null falls through to the
        // NullPointerException, while a view of another class throws ClassCastException instead.
        val tvAboutDiscord = root.findViewById<View>(R.id.tv_about_discord) as TextView?
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tv_about_discord))
        val tvAboutDiscordJoin = root.findViewById<View>(R.id.tv_about_discord_join) as TextView?
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tv_about_discord_join))

        val tvAboutFeedback = root.findViewById<View>(R.id.tv_about_feedback) as TextView?
            ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tv_about_feedback))

        val tvAboutGithub = root.findViewById<View>(R.id.tv_about_github) as TextView?
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tv_about_github))
        val tvAboutHelp = root.findViewById<View>(R.id.tv_about_help) as TextView?
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tv_about_help))
        val tvAboutPlay = root.findViewById<View>(R.id.tv_about_play) as TextView?
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tv_about_play))
        val tvAboutShare = root.findViewById<View>(R.id.tv_about_share) as TextView?
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tv_about_share))
        val tvCardviewTitle = root.findViewById<View>(R.id.tvCardviewTitle1) as TextView?
                ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tvCardviewTitle1))
        val tvVersion = root.findViewById<View>(R.id.tvVersion) as TextView?
    ?: throw NullPointerException(TextCodec.decode(encodedShorts, 0, 31, 1376) + root.resources.getResourceName(R.id.tvVersion))
        // layout_about must be a NestedScrollView, or this cast throws ClassCastException even
        // though every lookup above succeeded.
        val aboutScroll = root as NestedScrollView

        // The inflated root must be a LinearLayout for this cast to pass. Setting the content here
        // is what lets the following toolbar setup find an action bar.
        setContentView(view as LinearLayout)
        setSupportActionBar(toolbar)
        // The !! calls rely on setSupportActionBar having just installed the toolbar. The title
        // text is hidden, while the home and up affordance stays visible.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Taps on the toolbar's navigation icon go to AboutCloseListener, which is handed this
        // activity.
        toolbar.setNavigationOnClickListener(AboutCloseListener(this))

        // ViewClickListener and ClickAction both receive the integer 1 along with the activity.
        // Every other row gets its own listener class.
        tvVersion.setOnClickListener(ViewClickListener(1, this))
        tvAboutGithub.setOnClickListener(ClickAction(1, this))
        tvAboutHelp.setOnClickListener(AboutHelpDialogListener(this))
        tvAboutFeedback.setOnClickListener(AboutCompanionListener(this))
        tvAboutPlay.setOnClickListener(DebugAppClickListener(this))
        tvAboutShare.setOnClickListener(AboutShareListener(this))

        tvAboutDiscord.setOnClickListener(AboutDiscordChannelListener(this))
        // Premium status is read once per onCreate, so both premium rows keep this visibility
        // until the activity is recreated. GONE removes them from layout rather than leaving blank
        // space.
        val premium = Premium.isPremium()
        tvAboutDiscord.visibility = if (premium) View.VISIBLE else View.GONE
        // For the join row, the parent view is hidden rather than the text itself, so everything
        // sharing that container disappears with it. The parent must be a View, or the cast
        // throws.
        tvAboutDiscordJoin.setOnClickListener(AboutDiscordListener(this))
        (tvAboutDiscordJoin.parent as View).visibility = if (premium) View.VISIBLE else View.GONE

    }

    companion object ShareHelper {
        @JvmField
        val shareHelper: ShareHelper = this

        /**
         * Starts this activity with an explicit intent that carries no extras or flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }

        // Logs the report, records it as an exception and then opens the mail chooser with device details.
        fun reportError(context: Context) {
            val message = TextCodec.decode(shareEncodedShorts, 802, 7, 1878)
            // The message is logged before the exception is recorded, and both carry it.
            FirebaseCrashlytics.getInstance().log(message)
            // The RuntimeException is created here, so the stack trace Crashlytics records starts
            // inside reportError.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))

            // The chooser title comes from the feedback string rather than shareApp's default
            // send_mail string.
            val title = context.getString(R.string.feedback)
            // No subject is passed, so the subject extra ends up as just the app name plus the
            // decoded separator, trimmed.
            shareApp(context,
                body = TextCodec.decode(shareEncodedShorts, 823, 32, 797),
                title = title,
                debug = true)
        }

        @JvmOverloads
        fun shareApp(
            context: Context, subject: String = "", body: String? = null,
            title: String = context.getString(R.string.send_mail),
            debug: Boolean = false
        ) {
            // The intent action, the MIME type and every extra key are decoded from slices of
            // shareEncodedShorts, not taken from Intent constants.
            val sendIntent = Intent(TextCodec.decode(shareEncodedShorts, 23, 26, 1401))
            sendIntent.setType(TextCodec.decode(shareEncodedShorts, 49, 10, 1505))
            // The extra's value is a one-element String array rather than a single String.
            sendIntent.putExtra(TextCodec.decode(shareEncodedShorts, 88, 26, 2803), arrayOf(TextCodec.decode(shareEncodedShorts, 59, 29, 793)))
            // Subject text is the app name, then a decoded separator, then subject, trimmed.
            sendIntent.putExtra(TextCodec.decode(shareEncodedShorts, 135, 28, 1509), (context.getString(R.string.app_name) + TextCodec.decode(shareEncodedShorts, 114, 21, 2153) + subject).trim().toString())
            // A null body adds nothing. With debug off and no body, the builder stays empty.
            val builder = StringBuilder()
            if (body != null) {
                builder.append(body)
            }
            // Debug mode first appends a divider: one decoded piece repeated 3 times, another
            // repeated 30 times, then a third decoded piece. Only after that come the device
            // details.
            if (debug) {
                val tag = TextCodec.decode(shareEncodedShorts, 163, 1, 1264).repeat(3)
                builder.append(tag)
                val category = TextCodec.decode(shareEncodedShorts, 164, 1, 1163).repeat(30)
                builder.append(category)
                val providerName = TextCodec.decode(shareEncodedShorts, 165, 13, 2591)
                builder.append(providerName)

                // Device and build details attached to the mail body
                val debugInfo = StringBuilder()
                // A decoded label comes first, and each later append pairs a Build value with the
                // label that follows it. The order of appends therefore decides which label sits
                // beside which value.
                debugInfo.append(TextCodec.decode(shareEncodedShorts, 268, 35, 733)).append(Build.VERSION.RELEASE)
                    .append(TextCodec.decode(shareEncodedShorts, 191, 39, 2778)).append(Build.VERSION.INCREMENTAL)
                    .append(TextCodec.decode(shareEncodedShorts, 230, 38, 2421))
                // SDK_INT is an Int and is appended as its decimal digits, for example 34.
                debugInfo.append(Build.VERSION.SDK_INT).append(TextCodec.decode(shareEncodedShorts, 303, 25, 556))
                debugInfo.append(Build.BOARD).append(TextCodec.decode(shareEncodedShorts, 328, 30, 731))
                debugInfo.append(Build.BOOTLOADER).append(TextCodec.decode(shareEncodedShorts, 358, 25, 536))
                    .append(Build.BRAND).append(TextCodec.decode(shareEncodedShorts, 383, 29, 3194))
                // Both ABI fields are arrays, so Arrays.toString renders them as bracketed,
                // comma-separated text such as [armeabi-v7a, armeabi]. An empty array appears as
                // [].
                debugInfo.append(Arrays.toString(Build.SUPPORTED_32_BIT_ABIS)).append(TextCodec.decode(shareEncodedShorts, 412, 29, 376))
                    .append(Arrays.toString(Build.SUPPORTED_64_BIT_ABIS)).append(TextCodec.decode(shareEncodedShorts, 441, 27, 2986))
                debugInfo.append(Build.DISPLAY).append(TextCodec.decode(shareEncodedShorts, 468, 31, 2698))
                    .append(Build.FINGERPRINT).append(TextCodec.decode(shareEncodedShorts, 499, 28, 1135))
                debugInfo.append(Build.HARDWARE).append(TextCodec.decode(shareEncodedShorts, 527, 24, 1498))
                    .append(Build.HOST).append(TextCodec.decode(shareEncodedShorts, 551, 22, 1720))
                debugInfo.append(Build.ID).append(TextCodec.decode(shareEncodedShorts, 573, 32, 2125))
                    .append(Build.MANUFACTURER).append(TextCodec.decode(shareEncodedShorts, 605, 25, 1334))
                debugInfo.append(Build.MODEL).append(TextCodec.decode(shareEncodedShorts, 630, 27, 1097))
                    .append(Build.PRODUCT).append(TextCodec.decode(shareEncodedShorts, 657, 24, 2791))
                debugInfo.append(Build.TAGS).append(TextCodec.decode(shareEncodedShorts, 681, 24, 660))
                debugInfo.append(Build.TYPE).append(TextCodec.decode(shareEncodedShorts, 705, 51, 676))
                val debugInfoStr = debugInfo.toString()

                // The details string has its common indent trimmed before it joins the body.
                builder.append(debugInfoStr.trimIndent())
            }
            val result = builder.toString()
            // The text extra is only added when something was appended, so with no body and debug
            // off the intent carries no text extra at all.
            if (result.length > 0) {
                sendIntent.putExtra(TextCodec.decode(shareEncodedShorts, 756, 25, 2910), result)
            }

            // The chooser wraps sendIntent under the given title. If no activity can handle it,
            // ActivityNotFoundException is caught and only a decoded warning is logged, so callers
            // never see the failure.
            try {
                context.startActivity(Intent.createChooser(sendIntent, title))
            } catch (e: ActivityNotFoundException) {
                AppLog.warn(TextCodec.decode(shareEncodedShorts, 781, 21, 890))
            }
        }

        // Encoded text read by the decode calls in onCreate
        private val encodedShorts = shortArrayOf(
            1325, 1289, 1299, 1299, 1289, 1294, 1287, 1344, 1298, 1285, 1297, 1301, 1289, 1298, 1285, 1284, 1344,
            1302, 1289, 1285, 1303, 1344, 1303, 1289, 1300, 1288, 1344, 1321, 1316, 1370, 1344, 1322, 1329, 1320,
            1320, 1380, 1319, 1317, 1322, 1322, 1323, 1328, 1380, 1318, 1313, 1380, 1319, 1317, 1335, 1328, 1380,
            1328, 1323, 1380, 1322, 1323, 1322, 1385, 1322, 1329, 1320, 1320, 1380, 1328, 1341, 1332, 1313, 1380,
            1317, 1322, 1312, 1334, 1323, 1325, 1312, 1386, 1330, 1325, 1313, 1331, 1386, 1298, 1325, 1313, 1331
        )

        // Encoded text read by the decode calls in shareApp and reportError
        private val shareEncodedShorts = shortArrayOf(
            298, 296, 313, 286, 313, 319, 292, 291, 298, 357, 355, 355, 355, 356,
            1201, 1198, 1202, 1205, 1173, 1192, 1205, 1197, 1188, 1304, 1303, 1309, 1291, 1302, 1296, 1309, 1367,
            1296, 1303, 1293, 1308, 1303, 1293, 1367, 1304, 1306, 1293, 1296, 1302, 1303, 1367, 1322, 1340, 1335,
            1341, 1429, 1412, 1433, 1429, 1486, 1425, 1421, 1408, 1416, 1423, 874, 884, 875, 877, 873, 875, 883,
            890, 877, 874, 818, 888, 877, 879, 887, 886, 877, 880, 895, 857, 894, 884, 888, 880, 885, 823, 890, 886,
            884, 2706, 2717, 2711, 2689, 2716, 2714, 2711, 2781, 2714, 2717, 2695, 2710, 2717, 2695, 2781, 2710,
            2699, 2695, 2689, 2706, 2781, 2742, 2750, 2738, 2746, 2751, 2121, 2079, 2137, 2119, 2128, 2119, 2136,
            2116, 2063, 2076, 2053, 2053, 2121, 2113, 2128, 2137, 2136, 2140, 2137, 2112, 2121, 1412, 1419, 1409,
            1431, 1418, 1420, 1409, 1483, 1420, 1419, 1425, 1408, 1419, 1425, 1483, 1408, 1437, 1425, 1431, 1412,
            1483, 1462, 1456, 1447, 1455, 1440, 1446, 1457, 1274, 1190, 2651, 2682, 2665, 2678, 2684, 2682, 2623,
            2678, 2673, 2681, 2672, 2623, 2597, 2253, 2262, 2282, 2253, 2251, 2256, 2263, 2270, 2193, 2199, 2199,
            2199, 2192, 2768, 2810, 2810, 2810, 2810, 2810, 2810, 2810, 2810, 2810, 2810, 2810, 2810, 2810, 2810,
            2810, 2810, 2700, 2719, 2696, 2697, 2707, 2709, 2708, 2804, 2707, 2708, 2713, 2696, 2719, 2711, 2719,
            2708, 2702, 2715, 2710, 2810, 2784, 2810, 2431, 2389, 2389, 2389, 2389, 2389, 2389, 2389, 2389, 2389,
            2389, 2389, 2389, 2389, 2389, 2389, 2389, 2339, 2352, 2343, 2342, 2364, 2362, 2363, 2395, 2342, 2353,
            2366, 2395, 2363, 2336, 2360, 2359, 2352, 2343, 2389, 2383, 2389, 727, 765, 765, 765, 765, 765, 765,
            765, 765, 765, 765, 765, 765, 765, 765, 765, 765, 651, 664, 655, 654, 660, 658, 659, 755, 655, 664, 657,
            664, 668, 654, 664, 765, 743, 765, 550, 524, 524, 524, 524, 524, 524, 524, 524, 524, 524, 524, 524, 524,
            524, 524, 524, 622, 611, 621, 638, 616, 524, 534, 524, 721, 763, 763, 763, 763, 763, 763, 763, 763, 763,
            763, 763, 763, 763, 763, 763, 763, 665, 660, 660, 655, 663, 660, 666, 671, 670, 649, 763, 737, 763, 530,
            568, 568, 568, 568, 568, 568, 568, 568, 568, 568, 568, 568, 568, 568, 568, 568, 602, 586, 601, 598, 604,
            568, 546, 568, 3184, 3162, 3162, 3162, 3162, 3162, 3162, 3162, 3162, 3162, 3162, 3162, 3162, 3162, 3162,
            3162, 3162, 3129, 3114, 3119, 3109, 3131, 3128, 3123, 3145, 3144, 3162, 3136, 3162, 370, 344, 344, 344,
            344, 344, 344, 344, 344, 344, 344, 344, 344, 344, 344, 344, 344, 315, 296, 301, 295, 313, 314, 305, 334,
            332, 344, 322, 344, 2976, 2954, 2954, 2954, 2954, 2954, 2954, 2954, 2954, 2954, 2954, 2954, 2954, 2954,
            2954, 2954, 2954, 3054, 3043, 3065, 3066, 3046, 3051, 3059, 2954, 2960, 2954, 2688, 2730, 2730, 2730,
            2730, 2730, 2730, 2730, 2730, 2730, 2730, 2730, 2730, 2730, 2730, 2730, 2730, 2764, 2755, 2756, 2765,
            2767, 2776, 2778, 2776, 2755, 2756, 2782, 2730, 2736, 2730, 1125, 1103, 1103, 1103, 1103, 1103, 1103,
            1103, 1103, 1103, 1103, 1103, 1103, 1103, 1103, 1103, 1103, 1063, 1070, 1085, 1067, 1080, 1070, 1085,
            1066, 1103, 1109, 1103, 1488, 1530, 1530, 1530, 1530, 1530, 1530, 1530, 1530, 1530, 1530, 1530, 1530,
            1530, 1530, 1530, 1530, 1426, 1429, 1417, 1422, 1530, 1504, 1530, 1714, 1688, 1688, 1688, 1688, 1688,
            1688, 1688, 1688, 1688, 1688, 1688, 1688, 1688, 1688, 1688, 1688, 1777, 1788, 1688, 1666, 1688, 2119,
            2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2157, 2048,
            2060, 2051, 2072, 2059, 2060, 2062, 2073, 2072, 2079, 2056, 2079, 2157, 2167, 2157, 1340, 1302, 1302,
            1302, 1302, 1302, 1302, 1302, 1302, 1302, 1302, 1302, 1302, 1302, 1302, 1302, 1302, 1403, 1401, 1394,
            1395, 1402, 1302, 1292, 1302, 1091, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129,
            1129, 1129, 1129, 1129, 1129, 1049, 1051, 1030, 1037, 1052, 1034, 1053, 1129, 1139, 1129, 2797, 2759,
            2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2759, 2739, 2726,
            2720, 2740, 2759, 2781, 2759, 670, 692, 692, 692, 692, 692, 692, 692, 692, 692, 692, 692, 692, 692, 692,
            692, 692, 704, 717, 708, 721, 692, 686, 692, 686, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644,
            644, 644, 644, 644, 644, 753, 746, 751, 746, 747, 755, 746, 644, 670, 644, 721, 714, 719, 714, 715, 723,
            714, 686, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 644, 2879, 2864,
            2874, 2860, 2865, 2871, 2874, 2928, 2871, 2864, 2858, 2875, 2864, 2858, 2928, 2875, 2854, 2858, 2860,
            2879, 2928, 2826, 2843, 2822, 2826, 777, 799, 788, 798, 823, 795, 787, 790, 832, 858, 788, 789, 858,
            795, 793, 782, 787, 780, 787, 782, 771, 1797, 1811, 1816, 1810, 1812, 1795, 1809, 776, 778, 795, 828,
            795, 797, 774, 769, 776, 839, 833, 833, 833, 838, 853, 884, 817, 791, 852, 826, 880, 829, 874, 879, 884,
            873, 884, 883, 890, 829, 873, 882, 829, 868, 882, 872, 829, 892, 895, 882, 872, 873, 819, 819, 819, 829
        )
    }
}
