package com.talrobex.daldator

/** Order of the queued overlay jobs: a higher priority is shown first. */
enum class JobPriority {
    LOW, NORMAL, HIGH;

    companion object {
        /** The message's "prio" (notification priority, -2..2): below 0 is LOW, above 0 HIGH. */
        @JvmStatic
        fun of(prio: Int?): JobPriority = when {
            prio == null || prio == 0 -> NORMAL
            prio < 0 -> LOW
            else -> HIGH
        }
    }
}
