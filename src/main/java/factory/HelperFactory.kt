package factory

import app.config.ui.DisableActionHandler
import com.talrobex.daldator.tasker.ActivityDisable

class HelperFactory(
    val kind: Int,
    val disable: ActivityDisable
) : () -> DisableActionHandler {
    override fun invoke() = DisableActionHandler(disable)
}
