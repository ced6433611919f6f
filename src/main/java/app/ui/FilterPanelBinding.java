/*
 * Holds a scrollable filter panel, made of two chip groups and a checkbox under a
 * NestedScrollView, which getRoot returns as the view to attach.
 */
package app.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;

import binding.RootBinding;

public final class FilterPanelBinding implements RootBinding {
    public final ChipGroup filterChips;

    public final MaterialCheckBox filterCheckBox;

    public final ChipGroup tagChips;

    public final NestedScrollView scrollView;

    /**
     * Both chip groups share a type, so only position tells the second argument from the fourth.
     */
    public FilterPanelBinding(NestedScrollView scrollView, ChipGroup tagChips,
                              MaterialCheckBox filterCheckBox, ChipGroup filterChips) {
        this.scrollView = scrollView;
        this.tagChips = tagChips;
        this.filterCheckBox = filterCheckBox;
        this.filterChips = filterChips;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
