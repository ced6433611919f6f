/*
 * On each click, calls check() on the activity's update task listener.
 */
package app.handlers2

import android.view.View
import com.talrobex.daldator.ui.PhoneActivity

class UpdateCheckClickListener(
    private val activity: PhoneActivity,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.updateWrapper.taskListener.check()
    }
}
