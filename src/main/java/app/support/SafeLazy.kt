/*
 * Builds a value once from the first argument given, using double-checked locking on a volatile
 * field; later arguments are ignored, and the initializer is dropped after use.
 */
package app.support

open class SafeLazy<T, A>(initializer: (A) -> T) {
    private var initializer: ((A) -> T)? = initializer

    @Volatile
    private var value: T? = null
    fun getOrCreate(arg: A): T {
        val v1 = value
        if (v1 != null) return v1

        return synchronized(this) {
            val v2 = value
            if (v2 != null) {
                v2
            } else {
                val creationOrNull = initializer
                val created = creationOrNull!!.invoke(arg)
                value = created
                initializer = null
                created
            }
        }
    }
}
