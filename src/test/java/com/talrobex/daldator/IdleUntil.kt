package com.talrobex.daldator

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Runs the main looper, its clock 100 ms further each time, until [done] holds or 20 s pass. */
fun idleUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 20000
    val looper = shadowOf(Looper.getMainLooper())
    while (System.currentTimeMillis() < end) {
        looper.idleFor(100, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}
