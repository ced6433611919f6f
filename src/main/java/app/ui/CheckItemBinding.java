/*
 * Groups a list row's checkbox, icon, arrow and title under a ConstraintLayout root. The
 * constructor only stores them, so the caller must look up all four children beforehand.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class CheckItemBinding implements RootBinding {
    public final AppCompatImageView arrow;

    public final AppCompatCheckBox checkBox;

    public final AppCompatImageView icon;

    public final ConstraintLayout root;

    public final TextView title;

    /**
     * The parameter order (checkBox, icon, arrow) differs from the field declaration order, and
     * icon and arrow share a type, so a swap between them still compiles.
     */
    public CheckItemBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox, AppCompatImageView icon,
                            AppCompatImageView arrow, TextView title) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.arrow = arrow;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
