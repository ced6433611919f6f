/*
 * Shows the notification settings screen from one layout, either for global settings (no id
 * argument) or for one app (id argument present). On a per-app screen, setupPreferences points the
 * PreferenceManager at a separate SharedPreferences file named from the id, fills every missing
 * key with its default and then inflates the layout. onDestroy reverses this: it strips values
 * equal to the defaults and deletes the file when nothing is left, then pushes a new timestamp
 * into ZeroStateFlowHolder.zeroStateFlow. onCreatePreferences must read the id before
 * setupPreferences runs, because every branch depends on it, and the prefs field is only filled on
 * the per-app path that onDestroy relies on.
 */
package com.talrobex.daldator.ui.fragment.settings

import app.list.TextCodec
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.rarepebble.colorpicker.ColorPreference
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PhoneActivity
import app.sort.AtvPrefs
import app.sort.PrefWriteAction
import app.sort.PrefsEditorAction
import app.util5.BackPressHelper
import app.handlers.ClearSettingsListener
import app.handlers.SettingsToggleHandler
import app.settings.AppSettings
import app.decode2.Premium
import app.decode2.ZeroStateFlowHolder
import java.util.UUID
import kotlinx.coroutines.flow.update

class DaldaTorSettingsFragment : PreferenceFragmentCompat() {

    @JvmField
    var prefsId: String? = null

    /**
     * Set only at the end of per-app setup, so onDestroy skips its cleanup whenever this is still
     * null.
     */
    @JvmField
    var prefs: AtvPrefs? = null

    companion object {

        /**
         * The argument key, the preferences file prefixes and the id separator with its
         * replacement are not written inline; every call site obtains them from this table through
         * TextCodec.decode.
         */
        private val ENCODED_STRINGS = shortArrayOf(3055, 3047, 3052, 3063, 2333, 2330, 2322, 2328, 2325, 2304, 2321, 2310, 1478,
            1495, 1493, 1501, 1495, 1489, 1491, 3293, 3270, 3295, 3295, 3219, 3280, 3282, 3293, 3293, 3292, 3271, 3219,
            3281, 3286, 3219, 3280, 3282, 3264, 3271, 3219, 3271, 3292, 3219, 3293, 3292, 3293, 3230, 3293, 3270, 3295,
            3295, 3219, 3271, 3274, 3267, 3286, 3219, 3280, 3292, 3294, 3229, 3264, 3294, 3265, 3271, 3267, 3265, 3289,
            3280, 3271, 3264, 3229, 3282, 3271, 3269, 3293, 3292, 3271, 3290, 3285, 3229, 3270, 3290, 3229, 3299, 3291,
            3292, 3293, 3286, 3314, 3280, 3271, 3290, 3269, 3290, 3271, 3274, 805, 830, 770, 805, 803, 824, 831, 822,
            889, 895, 895, 895, 888, 2534, 424, 1319, 1334, 1334, 1305, 1334, 1332, 1315, 1312, 1305, 1924, 1926, 1943,
            1968, 1931, 1922, 1937, 1926, 1927, 1971, 1937, 1926, 1925, 1926, 1937, 1926, 1933, 1920, 1926, 1936, 1995,
            1997, 1997, 1997, 1994, 1616, 1618, 1603, 1636, 1603, 1605, 1630, 1625, 1616, 1567, 1561, 1561, 1561, 1566,
            716, 718, 729, 730, 729, 718, 729, 722, 735, 729, 2199, 2188, 2197, 2197, 2265, 2202, 2200, 2199, 2199,
            2198, 2189, 2265, 2203, 2204, 2265, 2202, 2200, 2186, 2189, 2265, 2189, 2198, 2265, 2199, 2198, 2199, 2260,
            2199, 2188, 2197, 2197, 2265, 2189, 2176, 2185, 2204, 2265, 2202, 2198, 2196, 2263, 2186, 2196, 2187, 2189,
            2185, 2187, 2195, 2202, 2189, 2186, 2263, 2200, 2189, 2191, 2199, 2198, 2189, 2192, 2207, 2263, 2188, 2192,
            2263, 2217, 2193, 2198, 2199, 2204, 2232, 2202, 2189, 2192, 2191, 2192, 2189, 2176, 2319, 1109, 1877, 1860,
            1860, 1899, 1860, 1862, 1873, 1874, 1899)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every item already in the shared menu, including ones added
        // by the activity, so the settings screen shows no options.
        menu.clear()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Must run before setupPreferences, which chooses the global or per-app branch from this
        // value.
        prefsId = arguments?.getString(TextCodec.decode(ENCODED_STRINGS, 12, 7, 1462), null)

        setupPreferences(rootKey)

        val isPremiumLiveData = Premium.premiumFlow.asLiveData()
        val settingsHandler = SettingsToggleHandler(this)

        // The fragment is the lifecycle owner, so SettingsToggleHandler receives each premium
        // value only while the fragment is at least started and stops when it is destroyed.
        isPremiumLiveData.observe(this, settingsHandler::invoke)

    }

    /**
     * Clears the toolbar subtitle that onStart set; the casts throw if the host is not a
     * PhoneActivity or adSlot is not a Toolbar.
     */
    override fun onDestroy() {
        ((activity as PhoneActivity).binding.appBarBinding.adSlot as Toolbar).subtitle = null
        super.onDestroy()

        // Cleanup needs both a per-app id and the AtvPrefs built in setupPreferences; the global
        // screen skips it entirely.
        if (prefsId != null) {

            val p = prefs
            if (p != null) {

                // Passed to each AtvPrefs default getter below as the fallback when a key is
                // absent, and compared against the result of the same getter called with true.
                val isAppSpecific = p.useDefaults
                val newPreferences = p.pref
                val newAppPreferencesId = UUID.randomUUID().toString()

                val appContext = App.instance
                val separator = TextCodec.decode(ENCODED_STRINGS, 109, 1, 2504)
                val replacement = TextCodec.decode(ENCODED_STRINGS, 110, 1, 503)
                val newAppPreferencesKey = newAppPreferencesId.replace(separator, replacement)
                val prefsPrefix = TextCodec.decode(ENCODED_STRINGS, 111, 9, 1350)

                val currentPreferences =
                    appContext.getSharedPreferences(prefsPrefix + newAppPreferencesKey, Context.MODE_PRIVATE)
                // In per-app mode this editor writes to the per-app file, because setupPreferences
                // renamed the manager's store before inflation.
                val newEditor = preferenceManager.sharedPreferences!!.edit()

                val isEnabled = p.isEnabled
                val enabledContext = App.instance
                val enabledKeyRes = R.string.key_pref_atv_enable

                // Both reads default to false, so a missing enable key in currentPreferences
                // counts as false; when the two agree, the key is removed from the per-app store.
                if (isEnabled == currentPreferences.getBoolean(enabledContext.getString(enabledKeyRes), false)) {
                    newEditor.remove(getString(enabledKeyRes)).apply()
                }

                // Same rule as the enable key: the per-app value is read through
                // AtvPrefs.getPrefKey and the other through the plain resource string, and a match
                // removes the key.
                if (newPreferences.getBoolean(AtvPrefs.getPrefKey(R.string.key_pref_atv_show_no_clearable), false) ==
                    currentPreferences.getBoolean(App.instance.getString(R.string.key_pref_atv_show_no_clearable), false)) {

                    newEditor.remove(getString(R.string.key_pref_atv_show_no_clearable)).apply()
                }

                // Drop per-app values that equal the defaults.
                val atvEditor = newPreferences.edit()
                // For example, if the per-app sound value and isSoundEnabled(true) are both true,
                // the key is dropped; if the key is absent, getBoolean returns
                // isSoundEnabled(isAppSpecific) and the same comparison applies.
                if (newPreferences.getBoolean(AtvPrefs.getPrefKey(R.string.key_pref_atv_sound),
                        AtvPrefs.isSoundEnabled(isAppSpecific)) ==
                    AtvPrefs.isSoundEnabled(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_sound))
                }

                // Each following block repeats one pattern for one key: read the stored value with
                // the isAppSpecific default as fallback, and remove the key when it equals the
                // default for true.
                if (newPreferences.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_position),
                        AtvPrefs.defaultPosition(isAppSpecific)) ==
                    AtvPrefs.defaultPosition(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_position))
                }

                if (newPreferences.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_duration_sec),
                        AtvPrefs.displayDuration(isAppSpecific)) ==
                    AtvPrefs.displayDuration(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_duration_sec))
                }

                if (newPreferences.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_bg_color),
                        AtvPrefs.bgColor(isAppSpecific)) ==
                    AtvPrefs.bgColor(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_bg_color))
                }

                if (newPreferences.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_title_color),
                        AtvPrefs.titleColor(isAppSpecific)) ==
                    AtvPrefs.titleColor(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_title_color))
                }

                if (newPreferences.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_message_color),
                        AtvPrefs.messageColor(isAppSpecific)) ==
                    AtvPrefs.messageColor(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_message_color))
                }

                if (newPreferences.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_title_size),
                        AtvPrefs.titleSize(isAppSpecific)) ==
                    AtvPrefs.titleSize(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_title_size))
                }

                if (newPreferences.getInt(AtvPrefs.getPrefKey(R.string.key_pref_atv_message_size),
                        AtvPrefs.messageSize(isAppSpecific)) ==
                    AtvPrefs.messageSize(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_message_size))
                }

                if (newPreferences.getBoolean(AtvPrefs.getPrefKey(R.string.key_pref_atv_wakeup),
                        AtvPrefs.isWakeupEnabled(isAppSpecific)) ==
                    AtvPrefs.isWakeupEnabled(true)) {

                    atvEditor.remove(AtvPrefs.getPrefKey(R.string.key_pref_atv_wakeup))
                }

                // commit writes synchronously, so the removals are on disk before the emptiness
                // check decides whether to delete the file.
                atvEditor.commit()

                // The file name is built the same way as in setupPreferences: a decoded prefix
                // plus prefsId with the separator replaced. The timestamp pushed afterwards
                // differs from the previous one in practice, so the StateFlow, which ignores equal
                // values, notifies its collectors.
                if (newPreferences.all.isEmpty()) {
                    // Nothing differs from the defaults, so the per-app file is removed.
                    context?.deleteSharedPreferences(
                        prefsPrefix + prefsId!!.replace(separator, replacement)
                    )
                }

                // Signal that the preferences changed.
                ZeroStateFlowHolder.zeroStateFlow.update { SystemClock.elapsedRealtime() }
            }
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {

        // Color preferences open their own dialog.
        if (preference is ColorPreference) {
            // ColorPreference comes from the rarepebble color picker library and needs the
            // fragment as host for its dialog.
            preference.showDialog(this)
        } else {
            // All other preference types use the standard dialog handling.
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onStart() {
        super.onStart()
        // Per-app screens show the app id as the toolbar subtitle, and the global screen shows the
        // notification settings title.
        val currentPrefsId = prefsId
        (
            (activity as PhoneActivity).binding.appBarBinding.adSlot as Toolbar
            ).subtitle = if (currentPrefsId != null) {
            currentPrefsId
        } else {
            getString(R.string.title_notification_settings)
        }

        // Only the global screen registers this callback. It pops the navigation back stack and
        // finishes the activity when there is nothing left to pop.
        if (prefsId == null) {
            BackPressHelper.addBackPressCallback(this) {
                if (!findNavController().popBackStack()) requireActivity().finish()
            }
        }
    }

    /**
     * Called once from onCreatePreferences; the caller must already have set prefsId.
     */
    fun setupPreferences(rootKey: String?) {

        // Global mode inflates the layout against the manager's default store with no seeding or
        // widget changes.
        if (prefsId == null) {
            // Global settings screen.

            setPreferencesFromResource(R.xml.settings_atv_notificaton, rootKey)

        } else {
            // Per-app settings screen: the shared preferences name is derived from the id.

            val appPrefsId = prefsId!!.replace(
                TextCodec.decode(ENCODED_STRINGS, 246, 1, 2337),
                TextCodec.decode(ENCODED_STRINGS, 247, 1, 1034)
            )

            // Apply the resolved shared preferences name.
            preferenceManager.sharedPreferencesName = TextCodec.decode(ENCODED_STRINGS, 248, 9, 1844) + appPrefsId

            // Access the now properly named shared preferences.
            val defaultPrefs = preferenceManager.sharedPreferences!!

            // The AtvPrefs wraps the per-app store with true, the same flag onDestroy compares
            // defaults against.
            val atvPrefs = AtvPrefs(defaultPrefs, true)

            // Prepare editor for default settings.
            val editor = defaultPrefs.edit()

            // Apply default settings for each setting if not given.
            atvPrefs.applyIfMissing(R.string.key_pref_atv_sound, PrefsEditorAction(editor, atvPrefs))

            // Every missing-key check below goes through a single editor that is committed once.
            // Existing per-app values are never overwritten; only absent keys get the default for
            // true.
            val positionKey = AtvPrefs.getPrefKey(R.string.key_pref_atv_position)
            val atvPreferences = atvPrefs.pref

            if (!atvPreferences.contains(positionKey)) {
                editor.putInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_position),
                    AtvPrefs.defaultPosition(true)
                )
            }

            if (!atvPreferences.contains(AtvPrefs.getPrefKey(R.string.key_pref_atv_duration_sec))) {
                editor.putInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_duration_sec),
                    AtvPrefs.displayDuration(true)
                )
            }

            if (!atvPreferences.contains(AtvPrefs.getPrefKey(R.string.key_pref_atv_bg_color))) {
                editor.putInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_bg_color),
                    AtvPrefs.bgColor(true)
                )
            }

            if (!atvPreferences.contains(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_title_color)
                )
            ) {
                editor.putInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_title_color),
                    AtvPrefs.titleColor(true)
                )
            }

            if (!atvPreferences.contains(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_message_color)
                )
            ) {
                editor.putInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_message_color),
                    AtvPrefs.messageColor(true)
                )
            }

            if (!atvPreferences.contains(AtvPrefs.getPrefKey(R.string.key_pref_atv_title_size))) {
                editor.putInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_title_size),
                    AtvPrefs.titleSize(true)
                )
            }

            if (!atvPreferences.contains(AtvPrefs.getPrefKey(R.string.key_pref_atv_message_size))) {
                editor.putInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_message_size),
                    AtvPrefs.messageSize(true)
                )
            }
            // The wakeup key, like the sound key, goes through applyIfMissing rather than an
            // inline contains check.
            atvPrefs.applyIfMissing(R.string.key_pref_atv_wakeup, PrefWriteAction(editor, atvPrefs))

            // Store the defaults.
            editor.commit()

            // Kept so onDestroy can compare these values with the defaults later.
            prefs = atvPrefs

            // Load the preferences layout.
            setPreferencesFromResource(R.xml.settings_atv_notificaton, rootKey)

            // The color pickers start from the global colors.

            findPreference<ColorPreference>(requireActivity().getString(R.string.key_pref_atv_bg_color))!!.also {

                // defaultColor and noneColor are both set to the current global color, so a
                // per-app picker starts from and resets to the global choice.
                val bgColor = AppSettings.bgColor()
                it.defaultColor = bgColor
                it.noneColor = bgColor
            }

            findPreference<ColorPreference>(
                requireActivity().getString(R.string.key_pref_atv_title_color)
            )!!.also {

                val titleColor = AppSettings.titleColor()
                it.defaultColor = titleColor
                it.noneColor = titleColor
            }

            findPreference<ColorPreference>(
                requireActivity().getString(R.string.key_pref_atv_message_color)
            )!!.also {

                // The message color is read from the global AtvPrefs store and falls back to
                // messageColor(useDefaults) when the key is unset.
                val globalPrefs = AppSettings.globalPrefs()
                val messageColor = globalPrefs.pref.getInt(
                    AtvPrefs.getPrefKey(R.string.key_pref_atv_message_color),
                    AtvPrefs.messageColor(globalPrefs.useDefaults)
                )
                it.defaultColor = messageColor
                it.noneColor = messageColor
            }

            // Each findPreference result is asserted non-null with !!, so the layout must contain
            // every key used here or setup throws.
            findPreference<Preference>(
                requireActivity().getString(R.string.key_pref_atv_enable)
            )!!.also {

                // This switch and the next are made visible only on per-app screens; the global
                // screen keeps the visibility set in the layout.
                it.isVisible = true
            }

            findPreference<Preference>(
                requireActivity().getString(R.string.key_pref_atv_show_no_clearable)
            )!!.also {

                it.isVisible = true
            }

            // Tasker's switch is read from the main preferences only (AtvPrefs.isTaskerEnabled)
            findPreference<Preference>(requireActivity().getString(R.string.key_pref_atv_tasker_enable))!!.isVisible = false

            findPreference<Preference>(
                requireActivity().getString(R.string.key_pref_atv_default)
            )!!.also {

                it.isVisible = true
                // The click listener gets rootKey so it can act on the same preference root this
                // screen was built with.
                it.onPreferenceClickListener = ClearSettingsListener(this, rootKey)
            }
        }
    }
}
