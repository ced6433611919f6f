/*
 * Saves a toggle's checked state as a boolean in the owner's SharedPreferences, under the key
 * resolved from R.string.key_pref_atv_enable, on every change.
 */
package app.sort;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.talrobex.daldator.R;

public final class AtvEnableToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final AtvPrefs owner;

  public AtvEnableToggleListener(AtvPrefs owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
    SharedPreferences.Editor editor = owner.getPref().edit();
    editor.putBoolean(AtvPrefs.getPrefKey(R.string.key_pref_atv_enable), isChecked);
    // apply commits to memory at once and writes to disk in the background, so the listener
    // returns without waiting on storage.
    editor.apply();
  }
}
