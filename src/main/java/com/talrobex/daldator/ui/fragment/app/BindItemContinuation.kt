/*
 * Finishes a row after onBindViewHolder has shown the package name: it suspends to load the label,
 * then reads the app's AtvPrefs to set the checkbox and arrow, and then attaches the toggle and
 * click listeners.
 */
package com.talrobex.daldator.ui.fragment.app

import android.content.pm.ApplicationInfo
import androidx.core.view.isInvisible
import app.sort.AppItemClickListener
import app.sort.AtvEnableToggleListener
import app.sort.AtvPrefs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.daldator.AtvPrefs.Companion.isNotificationEnabled

suspend fun CoroutineScope.BindItemContinuation(
    viewHolder: AppFragment.AppRecyclerViewAdapter.ViewHolder,
    fragment: AppFragment,
    appInfo: Ref.ObjectRef<ApplicationInfo>
) {
    viewHolder.binding.title.text = AppFragment.loadAppInfo(fragment, appInfo.element)
    val prefs =
        AtvPrefs(appInfo.element.packageName, false)
    // onBindViewHolder enabled the box, so it is disabled here only when notifications are off
    // globally or the app itself is disabled.
    if (!isNotificationEnabled() || !appInfo.element.enabled) {
        viewHolder.binding.checkBox.isEnabled = false
    }
    // The arrow shows only when the app is enabled and its pref is enabled.
    viewHolder.binding.arrow.isInvisible = !appInfo.element.enabled || !prefs.isEnabled
    // Set before the toggle listener is attached, so showing the stored state does not count as a
    // user toggle.
    viewHolder.binding.checkBox.isChecked = prefs.isEnabled
    viewHolder.binding.checkBox.setOnCheckedChangeListener(AtvEnableToggleListener(prefs))
    viewHolder.binding.root.setOnClickListener(
        AppItemClickListener(
            fragment,
            appInfo,
            this
        )
    )
}
