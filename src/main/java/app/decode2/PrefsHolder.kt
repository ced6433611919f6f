package app.decode2

/**
 * Base of the classes whose companions hold the preference accessors.
 */
open class PrefsHolder
