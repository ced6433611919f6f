package app.settings

import app.sort.AtvPrefs
import common.Preferences

/**
 * The global notification settings, which an app's own settings fall back to.
 */
object AppSettings {
    /** The settings screens' values, over the built-in defaults. */
    @JvmStatic
    fun globalPrefs(): AtvPrefs = AtvPrefs(Preferences.mainPreferences.value, false)

    @JvmStatic
    fun titleColor(): Int = app.daldator.AtvPrefs.getTitleColor()

    @JvmStatic
    fun bgColor(): Int = app.daldator.AtvPrefs.getBgColor()

    @JvmStatic
    fun defaultFlags(): Int = app.daldator.AtvPrefs.getFlags()
}
