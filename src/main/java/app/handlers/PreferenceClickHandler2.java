/*
 * Opens the nav_app_notif_settings destination through the navigation controller of the held
 * fragment, with no arguments or navigation options.
 */
package app.handlers;

import androidx.preference.Preference;

import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click on the notification-look row of AtvSettingsFragment (target).
 */
public final class PreferenceClickHandler2 implements Preference.OnPreferenceClickListener {
    /**
     * Stored as Object, but each click casts it to AtvSettingsFragment, so only that type works
     * here.
     */
    public final Object target;

    public PreferenceClickHandler2(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        NavHostFragment.findNavController((AtvSettingsFragment) this.target).navigate(R.id.nav_app_notif_settings, null, null);
        return true;
    }
}
