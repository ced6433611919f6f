/*
 * Adapts a Kotlin function to a LiveData Observer that forwards each value and counts as equal to
 * any observer adapter wrapping the same function.
 */
package com.talrobex.daldator.ui.tv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Matches only objects that are both Observer and FunctionAdapter and whose delegate equals
     * this callback.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = callback.hashCode()
}
