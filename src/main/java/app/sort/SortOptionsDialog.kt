/*
 * Bottom sheet with the sort, reverse and filter controls for an AppFragment's list. onCreate
 * finds that fragment and onCreateView builds the binding. onViewCreated then fills both chip
 * groups and restores the saved state before it attaches the listeners that write changes back.
 */
package app.sort

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import app.daldator.AtvPrefs
import app.daldator.appPrefs
import app.ui.FilterPanelBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.fragment.app.AppFragment

class SortOptionsDialog : BottomSheetDialogFragment() {
    /**
     * Set once in onCreate. SortListener reads it to refresh and scroll the list after a sort
     * change.
     */
    lateinit var appFragment: AppFragment
        private set
    private var binding: FilterPanelBinding? = null

    companion object {
        /**
         * Chip ids equal positions in this array, and SortListener saves the checked chip id under
         * "sort", so a saved value is an index here: sort_by_target_sdk is 4. Reordering entries
         * changes what stored values select.
         */
        val SORT_LABELS = intArrayOf(
            R.string.sort_by_domain,
            R.string.sort_by_app_label,
            R.string.sort_by_package_name,
            R.string.sort_by_shared_user_id,
            R.string.sort_by_target_sdk,
            R.string.sort_by_frozen_app,
            R.string.sort_by_installation_date,
            R.string.sort_by_update
        )
        /**
         * Keys are single-bit flags tested against AtvPrefs.getFlags(). SparseIntArray iterates in
         * ascending key order, which sets the chip order.
         */
        val FILTER_FLAGS = object : SparseIntArray() {
            init {
                put(1, R.string.filter_user_apps)
                put(2, R.string.filter_system_apps)
                put(4, R.string.filter_frozen_apps)
                // Bits 8, 32 and 64 have no entry, so no chip offers them.
                put(16, R.string.filter_apps_with_activities)
                put(
                    128,
                    R.string.filter_apps_with_splits
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent must be a NavHostFragment whose primary navigation fragment is an
        // AppFragment, or the cast throws.
        appFragment = (requireParentFragment() as NavHostFragment)
              .childFragmentManager.primaryNavigationFragment as AppFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_list_options, container, false)
        // Holds the id about to be looked up, so the exception below names the first view that was
        // not found.
        var missingId = R.id.filter_options
        val chipGroup = view.findViewById<ChipGroup>(R.id.filter_options)
        if (chipGroup != null) {
            missingId = R.id.reverse_sort
            val checkBox = view.findViewById<MaterialCheckBox>(R.id.reverse_sort)
            if (checkBox != null) {
                missingId = R.id.sort_options
                val chipGroup2 = view.findViewById<ChipGroup>(R.id.sort_options)
                if (chipGroup2 != null) {
                    val root = view as NestedScrollView
                    this.binding = FilterPanelBinding(
                        root, chipGroup, checkBox, chipGroup2
                    )
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(missingId)
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var id = 0
        for (label in SORT_LABELS) {
            binding!!.filterChips.addView(Chip(binding!!.filterChips.context).apply {
                this.id = id
                isFocusable = true
                isCloseIconVisible = false
                setText(label)
            }, id)
            ++id
        }
        // The saved order is checked before the listener is attached, so restoring it neither
        // saves the preference again nor refreshes the list.
        binding!!.filterChips.check(AtvPrefs.getSortOrder())
        binding!!.filterChips.setOnCheckedStateChangeListener(SortListener(this))
        binding!!.filterCheckBox.apply {
            isChecked = appPrefs.getBoolean("reverse", false)
            setOnCheckedChangeListener(ReverseCheckListener(this@SortOptionsDialog))
        }
        FILTER_FLAGS.apply {
            // Reuses id as the index into FILTER_FLAGS. The only increment is valueAt(id++) below,
            // so the loop ends only because of that call.
            id = 0
            val size = size()
            while (id < size) {
                val filter = keyAt(id)
                binding!!.tagChips.addView(Chip(binding!!.filterChips.context).apply {
                    isFocusable = true
                    isCloseIconVisible = false
                    setText(valueAt(id++))
                    // Example: the chip at index 2 has key 4, so it starts checked when bit 4 is
                    // set in AtvPrefs.getFlags().
                    isChecked = (AtvPrefs.getFlags() and filter) != 0
                    setOnCheckedChangeListener(FlagCheckListener(this@SortOptionsDialog, filter))
                })
            }
        }
        // SORT_LABELS is non-empty, so child 0 always exists to take the initial focus.
        binding!!.filterChips.getChildAt(0).requestFocus()
    }
}
