package app.config.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.talrobex.daldator.R;
import com.talrobex.daldator.tasker.ActivityConfigMessage;

/**
 * Click listener that puts the duration seek bar back to its minimum.
 */
public final class SeekBarDurationListener implements View.OnClickListener {
    public final AppCompatSeekBar seekBar;
    public final ActivityConfigMessage message;

    @Override
    public final void onClick(View view) {
        int i = ActivityConfigMessage.defaultIndex;
        // The minimum comes from the activity's getSeekBarMin, looked up by the seekBarDuration
        // id, rather than from the bar itself.
        this.seekBar.setProgress(this.message.getSeekBarMin(R.id.seekBarDuration));
    }

    public SeekBarDurationListener(AppCompatSeekBar seekBar, ActivityConfigMessage configMessage) {
        this.seekBar = seekBar;
        this.message = configMessage;
    }
}
