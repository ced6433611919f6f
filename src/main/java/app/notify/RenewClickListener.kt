package app.notify

import android.app.AlertDialog
import android.view.View
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.tv.AtvActivity

class RenewClickListener(private val activity: AtvActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog cannot be dismissed by back or outside taps; OK hands off to
        // ResetUidOnClick, and Cancel just closes it.
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.title_renew)
            .setMessage(R.string.msg_renew)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, ResetUidOnClick(activity))
            .setNegativeButton(android.R.string.cancel, null)
        AtvActivity.createDialog(builder).show()
    }
}
