/*
 * Shows a preference screen of permission entries inside PhoneActivity, and puts a subtitle on
 * that activity's toolbar from onStart until the view is destroyed. Each onResume reads permission
 * state again. It enables the confirm-exit entry only when the plugin check passes and
 * isNotGithubBuild is false, and when isNotGithubBuild is false it also wires the phone-state,
 * call-log and SMS/MMS entries through setupFromPlugin. The key-based setupFromPlugin finds a
 * PermissionPreference and passes it to the second overload, which sets its checked, restricted
 * and summary state and a click listener that launches a permission intent. Intent actions,
 * formats and log prefixes all come from TextCodec.decode over the table in the companion object.
 */
package com.talrobex.daldator.ui.fragment

import app.list.TextCodec
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.util5.BackPressHelper
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.PhoneActivity
import app.decode2.AppLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.daldator.AppUtils

@Keep
class PermissionSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opting in to options-menu callbacks makes onCreateOptionsMenu run, and that method
        // clears whatever the host added, so this screen shows no menu items.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The keys looked up in onResume must exist in this XML; findPreference returns null for a
        // missing key, which is why each lookup is null-checked.
        setPreferencesFromResource(R.xml.settings_permissions, rootKey)
    }

    /**
     * Undoes the subtitle set in onStart. The casts require the host to be a PhoneActivity whose
     * adSlot view is a Toolbar, or a ClassCastException is thrown.
     */
    override fun onDestroyView() {
        ((activity as PhoneActivity).binding.appBarBinding.adSlot as Toolbar).subtitle = null
        super.onDestroyView()
    }

    override fun onResume() {
        // True only when AppUtils.isPluginInstalled() is true and AppUtils.isNotGithubBuild is
        // false.
        val isPluginInstalled = AppUtils.isPluginInstalled() && !AppUtils.isNotGithubBuild
        // If the XML has no entry with this key, the block is skipped and nothing else is
        // affected.
        val confirmExitPref = findPreference<Preference>(getString(R.string.key_pref_permission_confirm_exit))
        if (confirmExitPref != null) {
            confirmExitPref.isEnabled = isPluginInstalled
            // On click, starts an activity with a decoded action and a URI made by Uri.fromParts
            // from a decoded scheme, pluginPackage and no fragment. Returning true marks the click
            // as handled.
            confirmExitPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivity(Intent(TextCodec.decode(encoded, 2, 45, 1951)).setData(
                    Uri.fromParts(TextCodec.decode(encoded, 47, 7, 742),
                        AppUtils.pluginPackage, null)))
                true
            }
        }
        // The three plugin-backed entries are set up only when isNotGithubBuild is false;
        // otherwise they keep their state from the XML.
        if (!AppUtils.isNotGithubBuild) {
            // Phone state passes the same text for both summaries, so its summary changes only by
            // the plugin-source suffix.
            setupFromPlugin(R.string.key_perm_phone_state, TextCodec.decode(encoded, 211, 35, 2604),
                R.string.summary_pref_permission_phone_state, R.string.summary_pref_permission_phone_state)
            setupFromPlugin(R.string.key_perm_call_log, TextCodec.decode(encoded, 246, 32, 2355),
                R.string.summary_pref_permission_call_log_normal,
                R.string.summary_pref_permission_call_log_restricted)
            // SMS/MMS passes two extra permissions, so its click builds the intent from those two
            // and not from the permission name given here.
            setupFromPlugin(R.string.key_perm_sms_mms,
                TextCodec.decode(encoded, 338, 30, 2660),
                R.string.summary_pref_permission_sms_normal, R.string.summary_pref_permission_sms_restricted,
                TextCodec.decode(encoded, 278, 30, 878),
                TextCodec.decode(encoded, 308, 30, 418))
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        ((activity as PhoneActivity).binding.appBarBinding.adSlot as Toolbar).subtitle =
            getString(R.string.action_permissions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to this fragment, and each back press pops the parent back stack
        // instead of running the activity's default handling.
        BackPressHelper.addBackPressCallback(this, ::popBackStackOnResult)
    }

    /**
     * The callback argument is unused; popping always goes through parentFragmentManager.
     */
    private fun popBackStackOnResult(callback: OnBackPressedCallback) {
        parentFragmentManager.popBackStack()
    }

    private fun setupFromPlugin(@StringRes keyRes: Int, permissionName: String,
                                @StringRes summaryRes: Int,
                                @StringRes fallbackSummaryRes: Int,
                                vararg extraPermissions: String) {
        // Returns quietly when no preference has this key, so a key missing from the XML disables
        // only that one entry.
        val preference =
            findPreference<PermissionPreference>(getString(keyRes)) ?: return
        setupFromPlugin(preference, permissionName, summaryRes, fallbackSummaryRes, *extraPermissions)
    }

    private fun setupFromPlugin(preference: PermissionPreference,
                                permissionName: String,
                                @StringRes summaryRes: Int,
                                @StringRes fallbackSummaryRes: Int,
                                vararg extraPermissions: String) {
        // The entry is forced to checked from the live grant state, which is read again on every
        // onResume.
        preference.forceChecked = AppUtils.isPermissionGranted(permissionName)
        preference.updateRestricted(preference.isRestricted)
        preference.alwaysAvailable = AppUtils.isPluginInstalled()
        // Assigning isChecked to itself sends the current value back through its setter after
        // forceChecked and the restricted state have been set.
        preference.isChecked = preference.isChecked
        // With the plugin present, the decoded format joins the normal summary with the
        // plugin-source note. For call log this gives the normal text plus the note; without the
        // plugin it shows the restricted text alone.
        preference.summary = if (AppUtils.isPluginInstalled()) {
            String.format(TextCodec.decode(encoded, 80, 7, 2612), getString(summaryRes),
                getString(R.string.summary_pref_permission_info_source_plugin))
        } else {
            getString(fallbackSummaryRes)
        }
        preference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Restricted entries ignore clicks: the listener falls through to return false
                // without starting anything.
                if (!preference.isRestricted) {
                    try {
                        // When extras are given, only they go into the intent and permissionName
                        // is used just for logging.
                        val permissionIntent = if (extraPermissions.isEmpty()) {
                            AppUtils.createPermissionIntent(permissionName)
                        } else {
                            AppUtils.createPermissionIntent(*extraPermissions)
                        }
                        startActivity(permissionIntent)
                        // Returns false even after a successful launch, so the Preference's own
                        // click handling still runs afterwards.
                        return@OnPreferenceClickListener false
                    } catch (error: ActivityNotFoundException) {
                        // Reached when no installed activity can handle the intent. It logs the
                        // permission and the extra list, reports the exception to Crashlytics as
                        // non-fatal, and shows a toast.
                        AppLog.warn(TextCodec.decode(encoded, 103, 12, 2296) + permissionName)
                        AppLog.warn(
                            TextCodec.decode(encoded, 115, 7, 2966) +
                                extraPermissions.contentToString())
                        FirebaseCrashlytics.getInstance()
                            .recordException(error)
                        // requireContext is safe to call here because a click can only happen
                        // while the fragment is attached.
                        val context = requireContext()
                        Toast.makeText(context, context.getString(R.string.msg_plugin_not_found),
                            Toast.LENGTH_SHORT).show()
                    }
                }
                false
            }
    }

    /**
     * Every TextCodec.decode call in this class reads from this single table, each with its own
     * three numeric arguments.
     */
    companion object {
        // Encoded string table read by the decoders
        private val encoded = shortArrayOf(2524, 2497, 2046, 2033, 2043, 2029, 2032, 2038, 2043, 1969, 2028, 2042, 2027,
            2027, 2038, 2033, 2040, 2028, 1969, 2014, 1999, 1999, 2003, 2006, 2012, 2014, 1995, 2006, 2000, 2001, 1984,
            2011, 2010, 1995, 2014, 2006, 2003, 1996, 1984, 1996, 2010, 1995, 1995, 2006, 2001, 2008, 1996, 662, 647,
            645, 653, 647, 641, 643, 454, 406, 394, 395, 401, 454, 387, 390, 390, 416, 387, 385, 393, 434, 400, 391,
            401, 401, 417, 387, 398, 398, 384, 387, 385, 393, 2577, 2631, 2580, 2585, 2580, 2577, 2631, 3029, 3031,
            3014, 3041, 3014, 3008, 3035, 3036, 3029, 2970, 2972, 2972, 2972, 2971, 2938, 2919, 2216, 2205, 2186, 2197,
            2193, 2187, 2187, 2193, 2199, 2198, 2242, 2264, 3014, 3059, 3044, 3067, 3045, 2988, 2998, 1789, 1781, 1790,
            1765, 1199, 1192, 1184, 1194, 1191, 1202, 1187, 1204, 2151, 2172, 2149, 2149, 2089, 2154, 2152, 2151, 2151,
            2150, 2173, 2089, 2155, 2156, 2089, 2154, 2152, 2170, 2173, 2089, 2173, 2150, 2089, 2151, 2150, 2151, 2084,
            2151, 2172, 2149, 2149, 2089, 2173, 2160, 2169, 2156, 2089, 2154, 2150, 2148, 2087, 2170, 2148, 2171, 2173,
            2169, 2171, 2147, 2154, 2173, 2170, 2087, 2152, 2173, 2175, 2151, 2150, 2173, 2144, 2159, 2087, 2172, 2144,
            2087, 2137, 2145, 2150, 2151, 2156, 2120, 2154, 2173, 2144, 2175, 2144, 2173, 2160, 2637, 2626, 2632, 2654,
            2627, 2629, 2632, 2562, 2652, 2633, 2654, 2625, 2629, 2655, 2655, 2629, 2627, 2626, 2562, 2686, 2665, 2669,
            2664, 2675, 2684, 2660, 2659, 2658, 2665, 2675, 2687, 2680, 2669, 2680, 2665, 2386, 2397, 2391, 2369, 2396,
            2394, 2391, 2333, 2371, 2390, 2369, 2398, 2394, 2368, 2368, 2394, 2396, 2397, 2333, 2401, 2422, 2418, 2423,
            2412, 2416, 2418, 2431, 2431, 2412, 2431, 2428, 2420, 783, 768, 778, 796, 769, 775, 778, 832, 798, 779, 796,
            771, 775, 797, 797, 775, 769, 768, 832, 828, 811, 813, 811, 807, 824, 811, 817, 829, 803, 829, 451, 460,
            454, 464, 461, 459, 454, 396, 466, 455, 464, 463, 459, 465, 465, 459, 461, 460, 396, 496, 487, 481, 487,
            491, 500, 487, 509, 495, 495, 497, 2565, 2570, 2560, 2582, 2571, 2573, 2560, 2634, 2580, 2561, 2582, 2569,
            2573, 2583, 2583, 2573, 2571, 2570, 2634, 2614, 2593, 2599, 2593, 2605, 2610, 2593, 2619, 2615, 2601, 2615,
            1061, 1086, 1063, 1063, 1131, 1064, 1066, 1061, 1061, 1060, 1087, 1131, 1065, 1070, 1131, 1064, 1066, 1080,
            1087, 1131, 1087, 1060, 1131, 1061, 1060, 1061, 1126, 1061, 1086, 1063, 1063, 1131, 1087, 1074, 1083, 1070,
            1131, 1064, 1060, 1062, 1125, 1080, 1062, 1081, 1087, 1083, 1081, 1057, 1064, 1087, 1080, 1125, 1066, 1087,
            1085, 1061, 1060, 1087, 1058, 1069, 1125, 1086, 1058, 1125, 1051, 1059, 1060, 1061, 1070, 1034, 1064, 1087,
            1058, 1085, 1058, 1087, 1074, 2916, 2939, 2935, 2917)
    }
}
