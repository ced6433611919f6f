/*
 * Ties a navigation drawer layout to its nested app-bar binding, navigation view and header text.
 * The constructor only stores references, and getRoot returns the root drawer.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import binding.RootBinding;

public final class DrawerBinding implements RootBinding {
    public final AdBinding appBarBinding;

    public final DrawerLayout drawer;

    public final NavigationView navigationView;

    public final DrawerLayout root;

    public final AppCompatTextView navHeaderText;

    /**
     * rootView and drawer share the DrawerLayout type and are stored separately, so both may refer
     * to the same view; nothing here checks that.
     */
    public DrawerBinding(DrawerLayout rootView, AdBinding appBarBinding, DrawerLayout drawer,
                         NavigationView navigationView, AppCompatTextView navHeaderText) {
        this.root = rootView;
        this.appBarBinding = appBarBinding;
        this.drawer = drawer;
        this.navigationView = navigationView;
        this.navHeaderText = navHeaderText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
