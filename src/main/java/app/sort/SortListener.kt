package app.sort

import android.view.MenuItem
import androidx.camera.view.PreviewStateObserver
import app.decode2.Logs
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import com.talrobex.daldator.ui.PhoneActivity
import errors.FailureException
import futures.AsyncTransform
import pending.FutureResult
import providers.ValueProvider

// Shared listener; which role it plays depends on the type of the owner.
class SortListener constructor(
    private val owner: Any
) : ChipGroup.OnCheckedStateChangeListener,
  NavigationView.OnNavigationItemSelectedListener, AsyncTransform, ValueProvider {

    override fun onNavigationItemSelected(param1: MenuItem): Boolean {
        (owner as PhoneActivity).navigateTo(param1.itemId)
        return true
    }

    override fun apply(param1: Any?): FutureResult {
        return (owner as PreviewStateObserver).implementation.awaitNextFrame()
    }

    /**
     * Always throws, using the owner as the message.
     */
    override fun failWithMessage(): Any? {
        throw FailureException(owner as String)
    }

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        (owner as SortOptionsDialog).let { dialog ->
            val res = group.checkedChipId
            Logs.prefs.edit().apply {
                putInt("sort", res)
                // apply() updates memory at once and writes to disk in the background.
                apply()
            }
            dialog.appFragment.apply {
                // Refreshes with the items already shown, then scrolls the list back to the top.
                adapter?.let { it.refresh(it.differ.currentItems) }
                binding!!.appList.scrollToPosition(0)
            }
        }
    }
}
