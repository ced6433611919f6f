/*
 * Matches an app against the search text by its loaded label, lowercasing it, stripping accents on
 * both sides and ignoring case.
 */
package com.talrobex.daldator.ui.fragment.app

import android.content.pm.ApplicationInfo
import app.daldator.AppUtils

suspend fun FilterQueryContinuation(
    fragment: AppFragment,
    info: ApplicationInfo,
    query: String
): Boolean {
    val name = AppUtils.stripAccents(AppFragment.loadAppInfo(fragment, info).lowercase())
    return name.contains(AppUtils.stripAccents(query), true)
}
