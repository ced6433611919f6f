package app.config.ui

import com.talrobex.daldator.tasker.ActivityEnable
import app.functions.Function0

class ConfigFactory(
    val enable: ActivityEnable
) : Function0 {
    /**
     * Each call builds a new handler around the same ActivityEnable instance.
     */
    override fun invoke() = EnableActionHandler(enable)
}
