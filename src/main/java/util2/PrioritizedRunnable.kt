/*
 * Pairs a priority and a delay with a WakeupWaiter and forwards run to it, doing nothing if the
 * waiter is null.
 */
package util2

import app.tv.WakeupWaiter
import com.talrobex.daldator.JobPriority

class PrioritizedRunnable(
    @JvmField val jobPriority: JobPriority,
    @JvmField val delayMillis: Long,
    @JvmField var delegate: WakeupWaiter?
) : Runnable {

    override fun run() {
        delegate?.run()
    }
}
