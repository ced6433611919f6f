package com.talrobex.daldator.ui

/**
 * A single shared function object whose invoke always returns false.
 */
object PhoneActivity9 : () -> Boolean {
    override fun invoke(): Boolean = false
}
