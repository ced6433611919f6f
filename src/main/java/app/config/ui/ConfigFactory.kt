/*
 * Each call to invoke returns a new EnableActionHandler bound to the same ActivityEnable.
 */
package app.config.ui

import com.talrobex.daldator.tasker.ActivityEnable

class ConfigFactory(
    val enable: ActivityEnable
) : () -> EnableActionHandler {
    override fun invoke() = EnableActionHandler(enable)
}
