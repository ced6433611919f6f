package com.talrobex.daldator.databinding;

import android.view.View;

import com.talrobex.daldator.R;

/** Views of R.layout.app_bar_phone. */
public final class AppBarPhoneBinding {
    public final View root;
    public final ToolbarPhoneBinding toolbarLayout;

    private AppBarPhoneBinding(View root, ToolbarPhoneBinding toolbarLayout) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
    }

    public View getRoot() {
        return root;
    }

    public static AppBarPhoneBinding bind(View root) {
        return new AppBarPhoneBinding(root, ToolbarPhoneBinding.bind(root.findViewById(R.id.toolbar_layout)));
    }
}
