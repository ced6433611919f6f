package app.handlers

import android.content.DialogInterface
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.AboutActivity
import com.talrobex.daldator.ui.fragment.settings.ServerFragment

/**
 * Which button was pressed is ignored. Every button of the dialog opens the same share flow.
 */
class FeedbackClickListener(val fragment: ServerFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The feedback string goes as the last argument; subject and body stay empty.
        AboutActivity.shareHelper.shareApp(
            fragment.requireContext(),
            "",
            null,
            fragment.getString(R.string.feedback)
        )
    }
}
