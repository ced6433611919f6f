/*
 * Change listener for a preference. Returning false tells the Preference framework not to store
 * the new value.
 */
package app.handlers2;

import androidx.preference.Preference;

import com.talrobex.daldator.ui.PermissionPreference;

import java.util.List;

/**
 * Rejects every change of the preference's value.
 */
public final class PermissionPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        List<String> list = PermissionPreference.excludedPermissions;
        return false;
    }
}
