package app.prefs

/**
 * Stores a value as JSON text.
 */
interface JsonAdapter<T> {
    fun encode(value: T): String
    fun decode(json: String): T
}
