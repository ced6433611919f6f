/*
 * Returns true when either nullable Boolean argument is true; null counts as false.
 */
package app.sort

class BooleanOrFunction : (Any?, Any?) -> Boolean {
    override fun invoke(param1: Any?, param2: Any?): Boolean =
        (param1 as Boolean? == true) || (param2 as Boolean? == true)
}
