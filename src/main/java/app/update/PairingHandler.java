package app.update;

import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment;

import java.util.Collection;

import callbacks.MessageFailureProvider;
import error.MessageException;
import app.handlers.AtvSettingsDialogClickListener;
import app.lazy.LazyValue;
import app.daldator.AtvPrefs;
import tasks.FailureListener;

/**
 * One class serves three callbacks, and the type of target depends on which is invoked; a mismatch
 * throws ClassCastException.
 */
public final class PairingHandler implements FailureListener, Preference.OnPreferenceClickListener, MessageFailureProvider {
  public final Object target;

  public PairingHandler(Object target) {
    this.target = target;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    final AtvSettingsFragment fragment = (AtvSettingsFragment) target;
    LazyValue gsonLazy = AtvPrefs.gsonLazy;
    final Collection atvPairs = AtvPrefs.loadAtvPairs();
    // Null or empty saved pairs means nothing is paired yet, so offer pairing instead of
    // navigating.
    if (atvPairs == null || atvPairs.isEmpty()) {
      new MaterialAlertDialogBuilder(fragment.requireActivity())
          .setMessage(R.string.msg_atv_pair)
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(android.R.string.ok,
              new AtvSettingsDialogClickListener(fragment))
          .create()
          .show();
    } else
      androidx.core.view.u35ad_2.Э(fragment)
          .Э(R.id.nav_app_servers, null, null);
    // Returning true marks the click as handled.
    return true;
  }

  @Override
  public void onFailure(Exception e) {
    UpdateFlows.UpdateInstalling state = (UpdateFlows.UpdateInstalling) target;
    UpdateInfoKt.logFor(state).debug("Reporting update error due to installation failure...");
    // Failures arriving after the installing state has stopped are ignored.
    if (!state.stopped) {
      UpdateException exception = new UpdateException("Update failed", e);
      state.transitionTo(new UpdateFailedState(exception));
    }
  }

  @Override
  public Object failWithMessage() {
    String message = (String) target;
    // Never returns normally; the return type only satisfies the interface.
    throw new MessageException(message);
  }
}
