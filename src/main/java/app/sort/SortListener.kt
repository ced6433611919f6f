package app.sort

import android.view.MenuItem
import app.daldator.appPrefs
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import com.talrobex.daldator.ui.PhoneActivity

// Shared listener; which role it plays depends on the type of the owner.
class SortListener constructor(
    private val owner: Any
) : ChipGroup.OnCheckedStateChangeListener,
  NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(param1: MenuItem): Boolean {
        (owner as PhoneActivity).navigateTo(param1.itemId)
        return true
    }

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        (owner as SortOptionsDialog).let { dialog ->
            val res = group.checkedChipId
            appPrefs.edit().apply {
                putInt("sort", res)
                // apply() updates memory at once and writes to disk in the background.
                apply()
            }
            dialog.appFragment.apply {
                // Re-sorts the installed apps, then scrolls the list back to the top.
                refreshList()
                binding!!.appList.scrollToPosition(0)
            }
        }
    }
}
