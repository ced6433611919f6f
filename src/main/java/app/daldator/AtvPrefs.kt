/*
 * Keeps app preferences behind companion-object helpers. These cover colour and flag lookups with
 * fixed defaults, and a list of AtvPair stored as one JSON string. Most keys are string resources
 * resolved through App.instance, so these helpers read it on every call. The stored JSON may hold
 * either a single AtvPair object or an array. Loading tries the single-object form first and falls
 * back to array parsing.
 */
package app.daldator

import androidx.core.content.edit
import app.decode2.PrefsHolder
import app.json.JsonConverter
import app.prefs.JsonAdapter
import app.prefs.PrefFlow
import app.sort.AtvSettings
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair

class AtvPrefs : PrefsHolder() {

    companion object {
        /**
         * Each of service and settingsLazy calls its own PreferenceStoreFactory on first access
         * and then keeps that result.
         */
        val service by lazy {
            PreferenceStoreFactory().get()
        }
        val settingsLazy by lazy {
            PreferenceStoreFactory().get()
        }
        /**
         * Casts the lazily built store to AtvSettings on every call; getTitleColor, getBgColor and
         * isSettingsEnabled all read through it.
         */
        fun getSettings() = settingsLazy as AtvSettings
        fun getAtvJson(): String? {
            return atvPrefs.getString(App.instance.getString(R.string.key_pref_atv), null)
        }

        /**
         * When no colour is stored, falls back to a default computed from the settings' context.
         */
        fun getTitleColor(): Int {
            val settings = getSettings()
            return settings.prefs.getInt(
                AtvSettings.prefKey(R.string.key_pref_atv_title_color),
                AtvSettings.defaultTitleColor(settings.context)
            )
        }

        fun getBgColor(): Int {
            val settings = getSettings()
            return settings.prefs.getInt(
                AtvSettings.prefKey(R.string.key_pref_atv_bg_color),
                AtvSettings.defaultBgColor(settings.context)
            )
        }

        fun isSettingsEnabled(): Boolean = getSettings().isEnabled()

        /**
         * Default false; the same notification key is also read and written directly through
         * appPrefs further down.
         */
        val notificationPref: PrefFlow<Boolean> = prefsBundle
            .prefFlow(
                App.instance.getString(R.string.key_pref_notification),
                false
            )


        /**
         * Defaults to true when unset, unlike the notification flags, which default to false.
         */
        fun isNewAppEnabled(): Boolean
            = prefsBundle.prefs.getBoolean(
                App.instance.getString(R.string.key_pref_new_app),
                true
            )
        /**
         * With commit = false, the edit is applied asynchronously instead of being written before
         * returning.
         */
        fun enableNotification() {
            appPrefs.edit(commit = false) {
                putBoolean(App.instance.getString(R.string.key_pref_notification), true)
            }
        }

        /**
         * Returns 0 when "fflags" has never been stored.
         */
        fun getFlags() = appPrefs.getInt("fflags", 0)

        fun isNotificationEnabled(): Boolean {
            return appPrefs.getBoolean(
                App.instance.getString(R.string.key_pref_notification),
                false
            )
        }

        fun getSortOrder(): Int {
            return appPrefs.getInt(
                "sort",
                0
            )
        }
        fun isTaskerEnabled(): Boolean {
            return appPrefs.getBoolean(
                App.instance.getString(R.string.key_pref_atv_tasker_enable),
                false
            )
        }

        val gsonLazy by lazy {
            JsonConverter()
        }
        val appStateLazy by lazy {
           EventLogWriter()
        }


        /**
         * With commit = true, the write finishes on disk before this returns, so it blocks the
         * calling thread.
         */
        fun saveAtvPairs(appContext: List<AtvPair>?) {
            val json = JsonConverter().toJson(appContext)


            atvPrefs.edit(commit = true) {
                putString(App.instance.getString(R.string.key_pref_atv), json)
            }

        }


        /**
         * Any exception during parsing yields null rather than an empty list.
         */
        fun parseAtvPairs(json: String?): List<AtvPair>? {
            return try {
                JsonConverter().fromJson(Array<AtvPair>::class.java, json).toList()


            } catch (e: Exception) {
                null
            }
        }
        /**
         * A stored {"id":"a"} object comes back as listOf(that pair); a stored array fails the
         * single-object step and is parsed by parseAtvPairs, which reads the key a second time.
         */
        fun loadAtvPairs(): List<AtvPair>? {
            val json = getAtvJson()
            val data = try {
                JsonConverter().fromJson(AtvPair::class.java, json)
            } catch (e: Exception) {
                null
            }
            // A single-object parse can succeed without an id; such a result is not taken as a
            // pair.
            if (data != null && !data.id.isNullOrEmpty()) {
                return listOf(data)
            }
            return parseAtvPairs(getAtvJson())

        }


        /**
         * Follows the same two-step decoding as loadAtvPairs, but decode yields an empty list
         * instead of null when both steps fail.
         */
        val atvListAdapter = object : JsonAdapter<List<AtvPair>> {
            override fun encode(value: List<AtvPair>) = JsonConverter().toJson(value)

            override fun decode(json: String): List<AtvPair> {
                val data = try {
                    JsonConverter().fromJson(AtvPair::class.java, json)
                } catch (e: Exception) {
                    null
                }
                if (data != null && data.id.isNotEmpty()) {
                    return listOf(data)
                }
                return parseAtvPairs(json) ?: emptyList()

            }
        }

    }
}
