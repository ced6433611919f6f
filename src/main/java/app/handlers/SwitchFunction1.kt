/*
 * Acts as a callback whose pattern picks its job. Pattern 1 turns off success expectation on a
 * ValidatorConfig and adds a ResponseValidator. Patterns other than 0 and 1 capitalise the first
 * character of a string, and only that branch returns something other than Unit.
 */
package app.handlers

import java.util.Locale
import kotlin.Unit
import app.client.ClientConfig
import app.functions.Callback
import app.http.ResponseValidator
import app.http.ValidatorConfig

class SwitchFunction1(val pattern: Int) : Callback {
    constructor(config: ClientConfig) : this(1)

    override fun invoke(arg0: Any): Any {
        when (pattern) {
            0 -> {
                val error = arg0 as Throwable
            }
            1 -> {
                val config = arg0 as ValidatorConfig
                config.expectSuccess = false
                config.validators.add(ResponseValidator(2, null))
            }
            else -> {
                val arg0 = arg0 as String
                // Locale.ROOT keeps the result independent of the device language: "server"
                // becomes "Server", and an empty string is returned as is.
                return if (arg0.isNotEmpty()) {
                    arg0.substring(0, 1).uppercase(Locale.ROOT) + arg0.substring(1)
                } else {
                    arg0
                }
            }
        }
        return Unit
    }
}
