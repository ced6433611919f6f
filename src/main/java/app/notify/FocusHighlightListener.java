/*
 * Focus listener that paints a view with color -3355444 while it has focus and resets its
 * background to 0 when focus leaves.
 */
package app.notify;

import android.view.View;

import com.talrobex.daldator.ui.tv.AtvActivity;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = AtvActivity.ZERO;
        view.setBackgroundColor(z ? -3355444 : 0);
    }
}
