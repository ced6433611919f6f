package app.settings

import app.sort.AtvPrefs
import common.Preferences

/**
 * The global notification settings: the default preferences the settings screen writes.
 */
object AppSettings {
    @JvmStatic
    fun globalPrefs(): AtvPrefs = AtvPrefs(Preferences.mainPreferences.value, false)

    @JvmStatic
    fun titleColor(): Int = app.daldator.AtvPrefs.getTitleColor()

    @JvmStatic
    fun bgColor(): Int = app.daldator.AtvPrefs.getBgColor()

    @JvmStatic
    fun defaultFlags(): Int = app.daldator.AtvPrefs.getFlags()
}
