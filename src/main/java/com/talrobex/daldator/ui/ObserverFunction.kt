/*
 * Lets a PhoneNavHeaderUpdater act as a LiveData observer and forwards every changed value to it.
 * Equality and hash are taken from the wrapped updater, so two wrappers of the same updater
 * compare equal.
 */
package com.talrobex.daldator.ui

import androidx.lifecycle.Observer
import app.handlers2.PhoneNavHeaderUpdater

class ObserverFunction(
    val function: PhoneNavHeaderUpdater
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter is compared by its delegate, not by
        // identity.
        if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
