package com.talrobex.daldator.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talrobex.daldator.R;

/** Views of R.layout.activity_phone. */
public final class ActivityPhoneBinding {
    public final DrawerLayout drawerLayout;
    public final AppBarPhoneBinding appBar;
    public final NavigationView navView;

    private ActivityPhoneBinding(DrawerLayout drawerLayout, AppBarPhoneBinding appBar, NavigationView navView) {
        this.drawerLayout = drawerLayout;
        this.appBar = appBar;
        this.navView = navView;
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityPhoneBinding inflate(LayoutInflater inflater) {
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_phone, null, false);
        return new ActivityPhoneBinding(root,
                AppBarPhoneBinding.bind(root.findViewById(R.id.app_bar)),
                root.findViewById(R.id.nav_view));
    }
}
