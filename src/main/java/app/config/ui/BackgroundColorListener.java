package app.config.ui;

import android.view.View;

import com.talrobex.daldator.R;
import com.talrobex.daldator.tasker.ActivityConfigMessage;
import com.talrobex.daldator.tasker.GetMessageInput;

import app.daldator.AppUtils;

public final class BackgroundColorListener implements View.OnClickListener {
    public final ActivityConfigMessage message;
    public final GetMessageInput input;
    public final View view;

    /**
     * titleColor (the background colour) is read on each click, so the dialog starts from the current value, which
     * may be null; the choice goes to StrokeColorAction.
     */
    @Override
    public final void onClick(View v) {
        int i = ActivityConfigMessage.defaultIndex;
        ActivityConfigMessage activity = this.message;
        Integer color = activity.titleColor;
        StrokeColorAction action = new StrokeColorAction(this.view, activity, this.input);
        AppUtils.showColorDialog(activity, color, R.string.title_pref_atv_bg_color, action);
    }

    public BackgroundColorListener(View view, ActivityConfigMessage message, GetMessageInput input) {
        this.message = message;
        this.input = input;
        this.view = view;
    }
}
