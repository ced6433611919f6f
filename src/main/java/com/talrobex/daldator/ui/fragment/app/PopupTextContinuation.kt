/*
 * Gives the fast-scroll popup the upper-cased first character of the app's label; an empty label
 * gives "NULL", and a null item throws.
 */
package com.talrobex.daldator.ui.fragment.app

import android.content.pm.ApplicationInfo

suspend fun PopupTextContinuation(fragment: AppFragment, info: ApplicationInfo?): String =
    AppFragment.loadAppInfo(fragment, info!!).firstOrNull().toString().uppercase()
