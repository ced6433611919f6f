/*
 * Builds the first-run introduction, adding slides in display order and colouring them from the
 * current theme's text colours. Three slides are always shown, and three more go between the
 * second and the last when AppUtils.isFullVersion is true. Permission requests are tied to slide
 * positions 3 to 5 through askForPermissions. Their names are decoded at call time from the shared
 * encodedStrings array, and the same flag decides which of them are asked. Pressing Done stores
 * the intro-shown flag and closes the activity.
 */
package com.talrobex.daldator.ui

import app.list.TextCodec
import android.os.Bundle

import androidx.core.content.edit
import androidx.fragment.app.Fragment

import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.talrobex.daldator.R

import app.daldator.AppUtils
import common.Preferences

class IntroActivity : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides are added in display order; their 1-based positions are what the
        // askForPermissions calls below refer to.
        addSlide(
            AppIntroFragment.newInstance(
                title = getString(R.string.intro_1_title),
                description = getString(R.string.intro_1_description),
                imageDrawable = R.mipmap.ic_launcher,
                titleColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary),
                descriptionColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary)
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                title = getString(R.string.intro_2_title),
                description = getString(R.string.intro_2_description),
                imageDrawable = R.drawable.ic_notifications_baseline_140,
                titleColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary),
                descriptionColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary)
            )
        )

        // Read once and reused below so the slide list and the permission requests agree; without
        // the extra slides there are only three slides, so position 3 is then the closing slide.
        val fullVersion = AppUtils.isFullVersion
        if (fullVersion) {
            addSlide(
                AppIntroFragment.newInstance(
                    title = getString(R.string.intro_3_title),
                    description = getString(R.string.intro_3_description),
                    imageDrawable = R.drawable.ic_baseline_call_140,
                    titleColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary),
                    descriptionColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary)
                )
            )

            addSlide(
                AppIntroFragment.newInstance(
                    title = getString(R.string.intro_4_title),
                    description = getString(R.string.intro_4_description),
                    imageDrawable = R.drawable.ic_baseline_sms_140,
                    titleColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary),
                    descriptionColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary)
                )
            )

            addSlide(
                AppIntroFragment.newInstance(
                    title = getString(R.string.intro_5_title),
                    description = getString(R.string.intro_5_description),
                    imageDrawable = R.drawable.ic_baseline_face_140,
                    titleColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary),
                    descriptionColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary)
                )
            )
        }

        addSlide(
            AppIntroFragment.newInstance(
                title = getString(R.string.intro_6_title),
                description = getString(R.string.intro_6_description),
                imageDrawable = R.drawable.ic_baseline_thumb_up_140,
                titleColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary),
                descriptionColor = AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary)
            )
        )

        // The number 3 is the slide position at which the request is made, and false marks it as
        // not required, so the user can move on without granting. In the full version position 3
        // is the intro_3 slide; otherwise it is the intro_6 slide.
        askForPermissions(arrayListOf(
            TextCodec.decode(encodedStrings, 0, 35, 697)
        ).apply {
            if (fullVersion) {
                // Appended only in the full version; the decode offsets are contiguous, each call
                // starting where the previous one ended (0 + 35 = 35, 35 + 32 = 67, 67 + 30 = 97,
                // 97 + 30 = 127).
                add(TextCodec.decode(encodedStrings, 35, 32, 2603))
            }
        }.toTypedArray(),
        3, false
        )

        if (fullVersion) {
            // Positions 4 and 5 exist only when the three extra slides were added, which is why
            // these requests sit inside the same check.
            askForPermissions(arrayOf(
                TextCodec.decode(encodedStrings, 67, 30, 2339),
                TextCodec.decode(encodedStrings, 97, 30, 2355)
            ), 4, false)

            askForPermissions(arrayOf(
                TextCodec.decode(encodedStrings, 127, 32, 1231)
            ), 5, false)
        }

        setColorDoneText(AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary))
        setNextArrowColor(AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary))
        setIndicatorColor(AppUtils.resolveThemeColor(this, android.R.attr.textColorPrimary), AppUtils.resolveThemeColor(this, android.R.attr.textColorSecondary))
        // With skipping disabled the user has to page through to Done, the only place here where
        // the intro flag is written.
        isSkipButtonEnabled = false
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        // The phone main screen starts the intro until this flag is set.
        Preferences.statusPreferences.value.edit { putBoolean(PhoneActivity.INTRO_SHOWN, true) }
        // Closes the intro after the flag write; the androidx edit helper applies changes
        // asynchronously by default, so the write is queued rather than confirmed before
        // finishing.
        finish()
    }

    override fun onUserDeniedPermission(permissionName: String) {
        super.onUserDeniedPermission(permissionName)
    }

    override fun onUserDisabledPermission(permissionName: String) {
        super.onUserDisabledPermission(permissionName)
    }

    /**
     * The decode calls in onCreate read entries 0 to 158 of this array in five consecutive runs of
     * 35, 32, 30, 30 and 32 entries.
     */
    companion object {
        // Encoded string data, read through the decoders by offset and length
        private val encodedStrings = shortArrayOf(728, 727, 733, 715, 726, 720, 733, 663, 713, 732, 715, 724, 720, 714,
            714, 720, 726, 727, 663, 747, 764, 760, 765, 742, 745, 753, 758, 759, 764, 742, 746, 749, 760, 749, 764,
            2634, 2629, 2639, 2649, 2628, 2626, 2639, 2565, 2651, 2638, 2649, 2630, 2626, 2648, 2648, 2626, 2628, 2629,
            2565, 2681, 2670, 2666, 2671, 2676, 2664, 2666, 2663, 2663, 2676, 2663, 2660, 2668, 2370, 2381, 2375, 2385,
            2380, 2378, 2375, 2317, 2387, 2374, 2385, 2382, 2378, 2384, 2384, 2378, 2380, 2381, 2317, 2417, 2406, 2400,
            2406, 2410, 2421, 2406, 2428, 2416, 2414, 2416, 2386, 2397, 2391, 2369, 2396, 2394, 2391, 2333, 2371, 2390,
            2369, 2398, 2394, 2368, 2368, 2394, 2396, 2397, 2333, 2401, 2422, 2416, 2422, 2426, 2405, 2422, 2412, 2430,
            2430, 2400, 1198, 1185, 1195, 1213, 1184, 1190, 1195, 1249, 1215, 1194, 1213, 1186, 1190, 1212, 1212, 1190,
            1184, 1185, 1249, 1181, 1162, 1166, 1163, 1168, 1164, 1152, 1153, 1179, 1166, 1164, 1179, 1180, 2245, 2256,
            2247, 2264, 2268, 2246, 2246, 2268, 2266, 2267, 2299, 2260, 2264, 2256, 2124, 2137, 2126, 2129, 2133, 2127,
            2127, 2133, 2131, 2130, 2162, 2141, 2129, 2137)
    }
}
