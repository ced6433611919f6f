package app.handlers

import android.content.pm.PackageManager
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import app.json.JsonReadException
import app.json.internal.InstanceFactory
import app.market.MarketLauncher
import app.util.getPackageInfoOrThrow

class PreferenceClickHandler(val owner: Any?) : Preference.OnPreferenceClickListener, InstanceFactory {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = owner as AtvSettingsFragment
        val context = fragment.requireContext()
        // Whether the store package is installed decides the path. If it is missing, a chooser
        // offers the store or the browser.
        try {
            context.getPackageInfoOrThrow(0, "com.android.vending")
        } catch (e: PackageManager.NameNotFoundException) {
            val items = listOf(
                R.string.play_store,
                R.string.play_in_browser,
            )
            val itemTextArray = items.map(fragment::getString).toTypedArray()
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setItems(itemTextArray, DialogClickListener(0, fragment))
                .show()
            return true
        }
        val context1 = fragment.requireContext()
        // With the store installed, it opens directly with no dialog.
        MarketLauncher.open(context1, "com.talrobex.daldator".removeSuffix(".debug"), true)
        return true
    }

    /**
     * Builds an empty EnumSet for a parameterized type like EnumSet<X>. A raw type or a non-class
     * argument throws JsonReadException.
     */
    override fun construct(): Any {
        val type = owner as Type
        if (type !is ParameterizedType) {
            throw JsonReadException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonReadException("Invalid EnumSet type: $type")
        }
        // the type argument is erased; the set only uses the class passed at runtime
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<TimeUnit>)
    }
}
