/*
 * Click listener that holds a badged checkbox preference. Its click only calls getClass on
 * AppLog.INSTANCE and on the preference.
 */
package app.handlers2;

import android.view.View;

import com.talrobex.daldator.ui.BadgedCheckboxPreferenceOk;

import app.decode2.AppLog;

public final class BadgedCheckboxClickListener implements View.OnClickListener {
    public final BadgedCheckboxPreferenceOk preference;

    public BadgedCheckboxClickListener(BadgedCheckboxPreferenceOk preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(View it) {
        AppLog.INSTANCE.getClass();
        // A null preference makes this call throw NullPointerException.
        preference.getClass();
    }
}
