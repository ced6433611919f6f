/*
 * EventSource listener whose equality and hash come from PhoneActivityLambda through Kotlin's
 * FunctionAdapter. It compares equal to any listener adapter whose functionDelegate is that same
 * lambda.
 */
package app.handlers2

import app.events.EventSource
import com.talrobex.daldator.ui.PhoneActivityLambda
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateEquality : EventSource.Listener, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is EventSource.Listener && other is FunctionAdapter) {
            // Compares delegates rather than identity, so two separate instances are equal.
            return PhoneActivityLambda == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = PhoneActivityLambda

    override fun hashCode(): Int {
        return PhoneActivityLambda.hashCode()
    }

}
