package com.talrobex.daldator.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Suspends for 2000 ms, then clears the flag. If the coroutine is cancelled during the delay, the
 * flag stays true.
 */
suspend fun hideAfterDelay(isBusy: Ref.BooleanRef) {
    delay(2000L)
    isBusy.element = false
}
