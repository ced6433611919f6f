package app.handlers;

import androidx.preference.Preference;

import capture.CaptureTracker;

import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment;

import futures.FutureAdapter;

/**
 * target is cast per call, to AtvSettingsFragment for clicks and to CaptureTracker for
 * attachCompleter; a wrong type throws ClassCastException.
 */
public final class PreferenceClickHandler2 implements Preference.OnPreferenceClickListener, FutureAdapter.Resolver {
    public final Object target;

    public PreferenceClickHandler2(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        androidx.core.view.u35ad_2.Э((AtvSettingsFragment) this.target).Э(R.id.nav_app_notif_settings, null, null);
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        ((CaptureTracker) this.target).completer = completer;
        return "CaptureCompleteFuture";
    }
}
