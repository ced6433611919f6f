/*
 * Builds the Android TV settings screen from R.xml.settings_atv and attaches listener objects to
 * its preferences; each listener receives this fragment so it can call back into the public
 * request methods. Seven activity-result launchers are registered as fields, and each result goes
 * to a handler object rather than to code in this class. onCreatePreferences stores the switch
 * preferences in fields, and onResume reads them to bring switch states, summaries and visibility
 * back in line with current permission grants and saved pairs. requestContactsPermission,
 * requestLocationPermission and requestPhonePermission form a chain: each one moves to the next
 * step only when its own permission is already granted. successedScan receives a scanned AtvPair
 * and runs the pairing request in a coroutine.
 */
package com.talrobex.daldator.ui.fragment.settings

import app.list.TextCodec
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.rarepebble.colorpicker.ColorPreference
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.PhoneActivity
import kotlinx.coroutines.launch
import app.ui.settings.OpenAppSettingsListener
import app.ui.settings.ResultDelayFunction
import app.ui.settings.NotificationServiceToggler
import app.handlers.PhonePermissionCallback
import app.handlers.ContactsPermissionCallback
import app.handlers.PhonePreferenceChangeListener
import app.handlers.PermissionScreenClickListener
import app.handlers.PreferenceClickHandler
import app.handlers.PreferenceClickHandler2
import app.handlers.PermissionChangeListener
import app.handlers.CompositeCallback
import app.handlers.PermissionCallbackFactory
import app.handlers.QrScanResultHandler
import rating.RatingHelper
import io.github.g00fy2.quickie.ScanCustomCode
import app.daldator.AtvPrefs
import app.daldator.AppUtils
import app.update.PairingHandler
import app.update.PermissionCallback
import app.update.FragmentCallback

class AtvSettingsFragment : PreferenceFragmentCompat(), QrScanResultHandler {
    /**
     * Only onResume reads this list; while it is null, the block that sets the SMS and phone
     * switches from grant state is skipped.
     */
    var permissionsList: Array<String>? = null
    /**
     * These preference fields are null until onCreatePreferences runs, and they stay null if the
     * XML has no preference with the matching key.
     */
    var smsPreference: SwitchPreferenceCompat? = null
    var notificationPreference: SwitchPreferenceCompat? = null
    var atvPreference: Preference? = null
    var phonePreference: SwitchPreferenceCompat? = null

    /**
     * Launchers are registered as property initializers, so registration happens when the fragment
     * is constructed, before it is created, which AndroidX requires; registering later throws.
     */
    val scanLauncher = registerForActivityResult(ScanCustomCode(), ResultDelayFunction(this))
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationServiceToggler(this))
    val contactsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionCallbackFactory(this))
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), FragmentCallback(this))
    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ContactsPermissionCallback(this))
    /**
     * This is the only launcher whose callback is not given the fragment.
     */
    val phonePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PhonePermissionCallback())
    /**
     * launchPermissions is the only caller of this launcher.
     */
    val permissionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionCallback(1, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called, and the activity's menu items
        // would stay visible on this screen.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call removes every item already added, so this screen shows an
        // empty options menu.
        menu.clear()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before any findPreference call; before the XML is loaded every lookup returns
        // null.
        setPreferencesFromResource(R.xml.settings_atv, rootKey)
        atvPreference = findPreference<Preference>(requireActivity().getString(R.string.key_pref_atv))
        atvPreference?.apply {
            // atvPreference is already assigned on the line above, so updateAtvSummary can set the
            // summary on this same object.
            updateAtvSummary()
            onPreferenceClickListener = PairingHandler(this@AtvSettingsFragment)
        }

        findPreference<Preference>(requireActivity().getString(R.string.key_pref_atv_install))
            ?.onPreferenceClickListener = PreferenceClickHandler(this)

        notificationPreference = findPreference<SwitchPreferenceCompat>(requireActivity().getString(R.string.key_pref_notification))
            ?.apply {
                // apply returns the preference itself, so the field holds the switch and not the
                // listener.
                onPreferenceChangeListener = CompositeCallback(this@AtvSettingsFragment)
            }

        phonePreference = findPreference<SwitchPreferenceCompat>(requireActivity().getString(R.string.key_pref_phone))
            ?.apply {
                onPreferenceChangeListener = PhonePreferenceChangeListener(this@AtvSettingsFragment)
            }

        smsPreference = findPreference<SwitchPreferenceCompat>(requireActivity().getString(R.string.key_pref_sms))
            ?.apply {
                onPreferenceChangeListener = PermissionChangeListener(this@AtvSettingsFragment)
            }

        // The !! makes this preference required: if the key is missing from the XML,
        // onCreatePreferences throws a NullPointerException.
        findPreference<Preference>(requireActivity().getString(R.string.key_pref_atv_default))!!.apply {
            onPreferenceClickListener = PreferenceClickHandler2(this@AtvSettingsFragment)
        }

        findPreference<Preference>(requireActivity().getString(R.string.key_pref_permission_notif))!!.apply {
            onPreferenceClickListener = PermissionScreenClickListener(this@AtvSettingsFragment)
        }

        findPreference<SwitchPreferenceCompat>(requireActivity().getString(R.string.key_pref_play_update))?.apply {
            // Shown only when AppUtils.isNotGithubBuild is true.
            isVisible = AppUtils.isNotGithubBuild
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // ColorPreference opens its own dialog; every other preference type falls back to the
        // default dialog handling.
        if (preference is ColorPreference) {
            preference.showDialog(this)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onResume() {
        super.onResume()
        // The decoded string is used as the permission name passed to checkSelfPermission.
        val smsPermission = TextCodec.decode(encodedStrings, 52, 30, 1781)
        smsPreference?.apply {
            // Example: on a build where isNotGithubBuild is false and no plugin is installed, the
            // SMS switch is disabled.
            isEnabled = AppUtils.isNotGithubBuild || AppUtils.isPluginInstalled()
            // This block can only clear the switch, never set it. When the app itself lacks the
            // permission, non-GitHub builds always uncheck it. Otherwise the switch is unchecked
            // only if AppUtils.isPermissionGranted also reports false, so it keeps its stored
            // state when that check passes.
            if (ContextCompat.checkSelfPermission(requireActivity(), smsPermission) != PackageManager.PERMISSION_GRANTED) {
                if (AppUtils.isNotGithubBuild) {
                    isChecked = false
                } else if (!AppUtils.isPermissionGranted(smsPermission)) {
                    isChecked = false
                }
            }
        }

        val extraPhonePermission = TextCodec.decode(encodedStrings, 102, 32, 1910)
        val phonePermission = TextCodec.decode(encodedStrings, 134, 35, 1640)
        phonePreference?.apply {
            // checkSelfPermission tests only phonePermission, but on the GitHub branch the switch
            // is cleared if either phonePermission or extraPhonePermission fails
            // AppUtils.isPermissionGranted.
            if (ContextCompat.checkSelfPermission(requireActivity(), phonePermission) != PackageManager.PERMISSION_GRANTED) {
                if (AppUtils.isNotGithubBuild) {
                    isChecked = false
                } else if (!AppUtils.isPermissionGranted(phonePermission) || !AppUtils.isPermissionGranted(extraPhonePermission)) {
                    isChecked = false
                }
            }
        }

        // Refreshed on every resume, so a pair saved while another screen was in front is
        // reflected here.
        updateAtvSummary()
        // корректно показываем разрешение на нотификации
        notificationPreference?.let { pref ->
            pref.isChecked = if (pref.isChecked) PermissionPreference.SettingsHelper.isListenerEnabled(App.instance) else false
        }

        findPreference<SwitchPreferenceCompat>(requireActivity().getString(R.string.key_pref_atv_enable))
            ?.apply { isChecked = AtvPrefs.isSettingsEnabled() }

        // Открываем функции, только если установлен плагин
        if (!AppUtils.isNotGithubBuild) {
            // This runs after the uncheck blocks above, so it can override them. With the plugin
            // present and permissionsList set, the switches are set from the grant result and may
            // be turned on.
            if (AppUtils.isPluginInstalled()) {
                smsPreference?.apply { summary = context.getString(R.string.summary_pref_sms_normal) }
                phonePreference?.apply { summary = context.getString(R.string.summary_pref_phone_normal) }
                permissionsList?.let { permissions ->
                    if (permissions.contains(smsPermission)) {
                        smsPreference?.isChecked = AppUtils.isPermissionGranted(smsPermission)
                    }
                    // If either phone permission appears in the list, the switch is checked only
                    // when both are granted.
                    if (permissions.contains(extraPhonePermission) ||
                        permissions.contains(phonePermission)
                    ) {
                        phonePreference?.setChecked(
                            AppUtils.isPermissionGranted(phonePermission)
                                    && AppUtils.isPermissionGranted(extraPhonePermission)
                        )
                    }
                }
            } else {
                smsPreference?.apply { summary = context.getString(R.string.summary_pref_sms_restricted) }
                phonePreference?.apply { summary = context.getString(R.string.summary_pref_phone_restricted) }
            }
        }

        findPreference<Preference>(requireActivity().getString(R.string.key_pref_auto_revoke_permissions))?.apply {
            // On API levels below R the preference is always hidden. From R on, it is shown only
            // while the app is not exempt from auto-revoke.
            isVisible = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                !PermissionPreference.SettingsHelper.isAutoRevokeExempt(requireContext())
            } else false)
            // The click listener is replaced with a new instance on every resume.
            onPreferenceClickListener = OpenAppSettingsListener(this@AtvSettingsFragment)
        }
    }

    override fun onStart() {
        // Both casts are unchecked, so this throws if the host activity is not a PhoneActivity or
        // if adSlot is not a Toolbar.
        super.onStart()
        ((activity as PhoneActivity).binding.appBarBinding.adSlot as Toolbar).subtitle = null
    }

    /**
     * The summary is updated before the network call, so the preference already reflects the
     * scanned pair while the request is still running.
     */
    override fun successedScan(data: AtvPair) {
        updateAtvSummary()

        // lifecycleScope cancels this coroutine when the fragment is destroyed, so navigation and
        // the toast never run on a dead fragment.
        lifecycleScope.launch {
            val result = AppUtils.runPairRequest(data)
            if (result.isSuccess) {
                if (App.isBeta()) {
                    RatingHelper.show(requireActivity())
                }
                // On success the screen leaves for nav_app_servers. Beta builds show the rating
                // prompt first.
                findNavController()
                    .navigate(R.id.nav_app_servers, null, null)
            }
            // A Result holds either a value or an exception, so this runs only when isSuccess was
            // false. The failure toast is shown only on beta builds; other builds show nothing.
            result.exceptionOrNull()?.let {
                if (App.isBeta()) {
                    val context = requireActivity()
                    Toast.makeText(
                        context,
                        context.getString(R.string.msg_atv_pair_failed), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun launchPermissions(vararg permissions: String) {
        // runCatching swallows any exception from building or launching the intent, so a failure
        // here produces no result and no message.
        runCatching {
            permissionsLauncher.launch(AppUtils.createPermissionIntent(*permissions))
        }
    }

    fun requestLocationPermission() {
        // Below API level P this returns at once, which also ends the chain, so
        // requestPhonePermission is never reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val permission = TextCodec.decode(encodedStrings, 285, 32, 975)
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            // Already granted, so the chain moves straight on to the phone permission step.
            requestPhonePermission()
        } else {
            locationPermissionLauncher.launch(permission)
        }
    }

    /**
     * Returns true only when the permission was already granted and the chain continued to the
     * location step. It returns false when a request was launched and its outcome is left to the
     * launcher's callback.
     */
    fun requestContactsPermission(): Boolean {
        val permission = TextCodec.decode(encodedStrings, 337, 35, 2332)
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission()
            return true
        }
        contactsPermissionLauncher.launch(permission)
        return false
    }

    fun updateAtvSummary() {
        atvPreference?.summary =
            if (!AtvPrefs.loadAtvPairs().isNullOrEmpty()) getString(R.string.summary_pref_atv_paired)
            else getString(R.string.summary_pref_atv_not_paired)
    }

    fun requestPhonePermission() {
        val permission = TextCodec.decode(encodedStrings, 392, 32, 3155)
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            // Nothing is requested when the permission is already granted; this is the last step
            // of the chain.
            return
        } else {
            phonePermissionLauncher.launch(permission)
        }
    }

    /**
     * All decode calls share this one array and each reads its own slice, so inserting or removing
     * values shifts the slice of every later call.
     */
    companion object {
        // Зашифрованные строки, расшифровываются по смещению, длине и ключу
        private val encodedStrings = shortArrayOf(3307, 3324, 3326, 3312, 3306, 3309, 3324, 3307, 3295, 3318, 3307, 3288, 3322,
            3309, 3312, 3311, 3312, 3309, 3296, 3275, 3324, 3306, 3308, 3317, 3309, 3249, 3255, 3255, 3255, 3248, 1960,
            1952, 1963, 1968, 275, 276, 284, 278, 283, 270, 287, 264, 1010, 1008, 999, 996, 999, 1008, 999, 1004, 993,
            999, 1684, 1691, 1681, 1671, 1690, 1692, 1681, 1755, 1669, 1680, 1671, 1688, 1692, 1670, 1670, 1692, 1690,
            1691, 1755, 1703, 1712, 1718, 1712, 1724, 1699, 1712, 1706, 1702, 1720, 1702, 1180, 1163, 1183, 1179, 1159,
            1180, 1163, 1199, 1165, 1178, 1159, 1176, 1159, 1178, 1175, 1222, 1216, 1216, 1216, 1223, 1815, 1816, 1810,
            1796, 1817, 1823, 1810, 1880, 1798, 1811, 1796, 1819, 1823, 1797, 1797, 1823, 1817, 1816, 1880, 1828, 1843,
            1847, 1842, 1833, 1845, 1847, 1850, 1850, 1833, 1850, 1849, 1841, 1545, 1542, 1548, 1562, 1543, 1537, 1548,
            1606, 1560, 1549, 1562, 1541, 1537, 1563, 1563, 1537, 1543, 1542, 1606, 1594, 1581, 1577, 1580, 1591, 1592,
            1568, 1575, 1574, 1581, 1591, 1595, 1596, 1577, 1596, 1581, 1162, 1181, 1161, 1165, 1169, 1162, 1181, 1211,
            1175, 1174, 1164, 1181, 1152, 1164, 1232, 1238, 1238, 1238, 1233, 1772, 1783, 1774, 1774, 1698, 1761, 1763,
            1772, 1772, 1773, 1782, 1698, 1760, 1767, 1698, 1761, 1763, 1777, 1782, 1698, 1782, 1773, 1698, 1772, 1773,
            1772, 1711, 1772, 1783, 1774, 1774, 1698, 1782, 1787, 1778, 1767, 1698, 1761, 1773, 1775, 1708, 1777, 1775,
            1776, 1782, 1778, 1776, 1768, 1761, 1782, 1777, 1708, 1763, 1782, 1780, 1772, 1773, 1782, 1771, 1764, 1708,
            1783, 1771, 1708, 1746, 1770, 1773, 1772, 1767, 1731, 1761, 1782, 1771, 1780, 1771, 1782, 1787, 782, 793,
            781, 777, 789, 782, 793, 829, 799, 776, 789, 778, 789, 776, 773, 852, 850, 850, 850, 853, 942, 929, 939,
            957, 928, 934, 939, 993, 959, 938, 957, 930, 934, 956, 956, 934, 928, 929, 993, 925, 906, 910, 907, 912,
            908, 910, 899, 899, 912, 899, 896, 904, 1420, 1435, 1423, 1419, 1431, 1420, 1435, 1471, 1437, 1418, 1431,
            1416, 1431, 1418, 1415, 1494, 1488, 1488, 1488, 1495, 2429, 2418, 2424, 2414, 2419, 2421, 2424, 2354, 2412,
            2425, 2414, 2417, 2421, 2415, 2415, 2421, 2419, 2418, 2354, 2382, 2393, 2397, 2392, 2371, 2380, 2388, 2387,
            2386, 2393, 2371, 2383, 2376, 2397, 2376, 2393, 2078, 2057, 2077, 2073, 2053, 2078, 2057, 2093, 2063, 2072,
            2053, 2074, 2053, 2072, 2069, 2116, 2114, 2114, 2114, 2117, 3122, 3133, 3127, 3105, 3132, 3130, 3127, 3197,
            3107, 3126, 3105, 3134, 3130, 3104, 3104, 3130, 3132, 3133, 3197, 3073, 3094, 3090, 3095, 3084, 3088, 3100,
            3101, 3079, 3090, 3088, 3079, 3072)
    }
}
