/*
 * Thin facade that passes debug, info, warning and exception messages unchanged to the shared
 * Logger.
 */
package app.decode2

import logging.Logger

object AppLog {
    fun debug(msg: String) {
        Logger.debug(msg)
    }

    fun info(msg: String = "") {
        Logger.info(msg)
    }


    fun warn(msg: String) {
        Logger.warn(msg)
    }

    fun logException(t: Throwable) {
        Logger.logException(t)
    }

}
