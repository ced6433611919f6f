/*
 * Reacts to each broadcast it receives by handing ProWorker.Scheduler.scheduleWork a delay in
 * milliseconds, with no other state or checks involved.
 */
package com.talrobex.daldator.receiver

import app.list.TextCodec
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talrobex.daldator.util.ProWorker

/**
 * BroadcastReceiver that schedules [ProWorker] again, delayed for matching actions.
 */
class RestartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        var delay: Long = 0
        // Matching is case-sensitive substring containment. A matching action gives a delay of
        // 5000, while a null or non-matching action gives 0.
        if (action != null && action.contains(TextCodec.decode(encodedStrings, 13, 5, 1593), ignoreCase = false)) {
            delay = 5000
        }
        ProWorker.Scheduler.scheduleWork(delay)
    }

    companion object {
        private val encodedStrings = shortArrayOf(1523, 1535, 1534, 1508, 1525, 1512, 1508, 1567, 1560, 1538, 1555, 1560, 1538,
            1659, 1654, 1654, 1645, 1638)
    }
}
