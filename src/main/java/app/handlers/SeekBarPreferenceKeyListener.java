/*
 * Routes key presses on a seek-bar preference to its SeekBar. It declines key-up events, the
 * center and enter keys, and left/right when the preference is not adjustable.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.View;

import app.decode2.AppLog;

import com.talrobex.daldator.ui.fragment.settings.SeekBarPreferenceL;

public final class SeekBarPreferenceKeyListener implements View.OnKeyListener {
    public final SeekBarPreferenceL preference;

    public SeekBarPreferenceKeyListener(SeekBarPreferenceL seekBarPreferenceL) {
        this.preference = seekBarPreferenceL;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only ACTION_DOWN (0) continues; any other action is declined.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        SeekBarPreferenceL seekBarPreferenceL = this.preference;
        // 21/22: D-pad left/right, 23: D-pad center, 66: enter
        if (!seekBarPreferenceL.adjustable && (i == 21 || i == 22)) {
            return false;
        }
        if (i == 23 || i == 66) {
            return false;
        }
        View view2 = seekBarPreferenceL.seekBar;
        // A missing SeekBar is logged and the key is declined rather than treated as an error.
        if (view2 == null) {
            AppLog.INSTANCE.debug("SeekBar view is null and hence cannot be adjusted.");
            return false;
        }
        return view2.onKeyDown(i, keyEvent);
    }
}
