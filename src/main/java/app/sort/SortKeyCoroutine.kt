/*
 * Suspending sort-key builder for one installed app, built from the text that
 * AppFragment.loadAppInfo returns.
 */
package app.sort

import android.content.pm.ApplicationInfo
import app.daldator.AppUtils
import com.talrobex.daldator.ui.fragment.app.AppFragment
import java.util.Locale

class SortKeyCoroutine(private val fragment: AppFragment, private val info: ApplicationInfo) {
    suspend operator fun invoke(): String {
        // Lowercasing with Locale.ROOT keeps keys the same on every device locale before
        // AppUtils.stripAccents runs.
        return AppUtils.stripAccents(
            AppFragment.loadAppInfo(fragment, info).lowercase(Locale.ROOT)
        )
    }
}
