/*
 * Passes key-down events from a seek-bar preference row to its SeekBar view. Returning false
 * leaves an event to the default key handling.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.View;

import app.decode2.AppLog;

import com.talrobex.daldator.ui.fragment.settings.SeekBarPreferenceL2;

public final class SeekBarPreference2KeyListener implements View.OnKeyListener {
    public final SeekBarPreferenceL2 preference;

    public SeekBarPreference2KeyListener(SeekBarPreferenceL2 seekBarPreferenceL2) {
        this.preference = seekBarPreferenceL2;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN, so key-up events are never forwarded.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        SeekBarPreferenceL2 seekBarPreferenceL2 = this.preference;
        // 21/22: D-pad left/right, 23: D-pad center, 66: enter
        if (!seekBarPreferenceL2.adjustable && (i == 21 || i == 22)) {
            return false;
        }
        // Codes 23 and 66 never reach the seek bar, even when the preference is adjustable.
        if (i == 23 || i == 66) {
            return false;
        }
        View view2 = seekBarPreferenceL2.seekBar;
        if (view2 == null) {
            AppLog.INSTANCE.debug("SeekBar view is null and hence cannot be adjusted.");
            return false;
        }
        // The seek bar's own onKeyDown result decides whether the key counts as handled.
        return view2.onKeyDown(i, keyEvent);
    }
}
