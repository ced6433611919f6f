/*
 * Error handler usable as a (Throwable) -> Unit that hands each throwable to Logger.logException.
 */
package app.handlers2

import app.decode2.AppLog
import logging.Logger

class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        AppLog.info()
        Logger.logException(p1)
    }

}
