package app.config.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.talrobex.daldator.tasker.ActivityConfigMessage;

/**
 * Click listener that moves a seek bar to a fixed progress value chosen when the listener is
 * built.
 */
public final class SeekBarProgressListener implements View.OnClickListener {
    public final int progress;
    public final AppCompatSeekBar seekBar;

    @Override
    public final void onClick(View view) {
        int i = ActivityConfigMessage.defaultIndex;
        // setProgress clamps to the bar's range, so a stored value outside it lands on the nearer
        // end.
        this.seekBar.setProgress(this.progress);
    }

    public SeekBarProgressListener(AppCompatSeekBar seekBar, int progress) {
        this.seekBar = seekBar;
        this.progress = progress;
    }
}
