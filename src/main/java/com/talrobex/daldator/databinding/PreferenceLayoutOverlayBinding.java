package com.talrobex.daldator.databinding;

import android.view.View;

import com.talrobex.daldator.R;

/** View binding of R.layout.preference_layout_overlay (written as the generator would). */
public final class PreferenceLayoutOverlayBinding {
    private final View rootView;

    private PreferenceLayoutOverlayBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static PreferenceLayoutOverlayBinding bind(View rootView) {
        if (rootView == null || rootView.getId() != R.id.overlay_pref) {
            throw new NullPointerException("Missing required view with ID: overlay_pref");
        }
        return new PreferenceLayoutOverlayBinding(rootView);
    }
}
