package model

/**
 * The installer named by the itype input / key_pref_installer setting. ROOT and SHIZUKU install
 * silently; the intent kinds always need the user; the session kinds install silently from
 * Android 12 (S) on.
 */
enum class InstallerType {
    ROOT, INTENT, VIEW, MANUAL, SESSION, SHIZUKU, SYSTEM, NONE;

    object Parser {
        /** Unknown or empty text gives the session installer. */
        fun parse(value: String): InstallerType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: SESSION
    }

    companion object {
        val parser = Parser
    }
}
