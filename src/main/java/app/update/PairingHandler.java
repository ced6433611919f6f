/*
 * Handles a click on a settings preference by checking the saved pairs: with none it shows a
 * confirmation dialog, otherwise it opens the servers screen.
 */
package app.update;

import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment;

import java.util.Collection;

import app.handlers.AtvSettingsDialogClickListener;
import app.daldator.AtvPrefs;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Click on the pairing row of the settings fragment.
 */
public final class PairingHandler implements Preference.OnPreferenceClickListener {
  public final Object target;

  public PairingHandler(Object target) {
    this.target = target;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    // The target must be an AtvSettingsFragment, or this cast throws ClassCastException.
    final AtvSettingsFragment fragment = (AtvSettingsFragment) target;
    final Collection atvPairs = AtvPrefs.Companion.loadAtvPairs();
    // A null result counts as empty, so the dialog appears; its OK button hands the fragment to
    // AtvSettingsDialogClickListener, and Cancel has no listener, so it only closes the dialog.
    if (atvPairs == null || atvPairs.isEmpty()) {
      new MaterialAlertDialogBuilder(fragment.requireActivity())
          .setMessage(R.string.msg_atv_pair)
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(android.R.string.ok,
              new AtvSettingsDialogClickListener(fragment))
          .create()
          .show();
    } else
      NavHostFragment.findNavController(fragment)
          .navigate(R.id.nav_app_servers, null, null);
    // Returning true reports the click as handled.
    return true;
  }
}
