package com.talrobex.daldator.ui.tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import network.isNetworkAvailable

/**
 * Polls every 100 ms until the network becomes available, then marks it on [activity]
 * and returns true. Returns false once the scope's job is no longer active.
 */
suspend fun CoroutineScope.waitForNetwork(activity: AtvActivity): Boolean {
    while (true) {
        val job = coroutineContext[Job]

        // A null job means no cancellation check, so the loop runs until the network appears.
        if (job != null && !job.isActive)
            return false

        // The first check comes after the delay, so even an available network returns after at
        // least 100 ms.
        delay(100)

        if (activity.applicationContext.isNetworkAvailable) {
            activity.networkAvailable.value = true
            return true
        }
    }
}
