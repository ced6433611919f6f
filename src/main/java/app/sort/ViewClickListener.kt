/*
 * Click handler whose role depends on mode. Mode 0 sends the AppFragment's nav controller to the
 * settings destination. Any other mode casts target to AboutActivity and appends a fixed number to
 * the clicked TextView.
 */
package app.sort

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.AboutActivity
import com.talrobex.daldator.ui.fragment.app.AppFragment

class ViewClickListener(private val mode: Int, private val target: Any)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                (target as AppFragment).findNavController().navigate(R.id.nav_settings, null, null)
            }
            else -> {
                val aboutActivity = target as AboutActivity
                // Append the number only on the first click
                (view as TextView).run {
                    // Any non-null tag marks the view as done, including one set elsewhere.
                    if (tag == null) {
                        tag = 90150
                        text = "${text} (90150)"
                    }
                }
            }
        }
    }
}
