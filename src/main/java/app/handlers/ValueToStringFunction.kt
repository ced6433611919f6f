/*
 * Returns the argument's toString() for pattern 0 and false for any other pattern.
 */
package app.handlers

class ValueToStringFunction(val pattern: Int) : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        return when (pattern) {
            0 -> {
                arg0.toString()
            }
            else -> {
                false
            }
        }
    }
}
