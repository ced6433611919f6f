/*
 * Adapts a Kotlin function into a LiveData Observer that passes each new value to it, exposing the
 * same function as its FunctionAdapter delegate.
 */
package com.talrobex.daldator.service.tv

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class AtvServiceObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> { return callback }

    override fun onChanged(o: Any?) {
        callback.invoke(o)
    }

    /**
     * Two observers are equal when their wrapped callbacks are equal; hashCode uses that same
     * callback so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            val delegate = other.getFunctionDelegate()
            return callback == delegate
        }
        return false
    }

    override fun hashCode(): Int { return callback.hashCode() }
}
