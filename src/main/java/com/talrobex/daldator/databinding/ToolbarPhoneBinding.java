package com.talrobex.daldator.databinding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.talrobex.daldator.R;

/** Views of R.layout.toolbar_phone. */
public final class ToolbarPhoneBinding {
    public final View root;
    public final MaterialToolbar toolbar;

    private ToolbarPhoneBinding(View root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public View getRoot() {
        return root;
    }

    public static ToolbarPhoneBinding bind(View root) {
        return new ToolbarPhoneBinding(root, root.findViewById(R.id.toolbar));
    }
}
