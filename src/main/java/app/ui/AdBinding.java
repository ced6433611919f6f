package app.ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import binding.RootBinding;

/**
 * Binding for the app bar: the CoordinatorLayout root, its toolbar and a HandlerHolder. Every
 * field is fixed at construction.
 */
public final class AdBinding implements RootBinding {
    public final HandlerHolder delayedHandler;

    public final MaterialToolbar adSlot;

    public final CoordinatorLayout root;

    public AdBinding(CoordinatorLayout rootView, MaterialToolbar adSlot,
                     HandlerHolder delayedHandler) {
        this.root = rootView;
        this.adSlot = adSlot;
        this.delayedHandler = delayedHandler;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
