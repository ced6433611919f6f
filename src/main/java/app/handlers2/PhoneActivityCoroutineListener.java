package app.handlers2;

import android.content.DialogInterface;

import androidx.lifecycle.u30d8_2;

import com.google.android.gms.internal.measurement.u1fe2_2;
import com.talrobex.daldator.ui.PhoneActivity;

import app.coroutine.CoroutineErrorCallback;
import app.state.PhoneStateHolder;

/**
 * Dialog button that starts SubscribeCoroutineBillingFlow for the given activity and state holder.
 */
public final class PhoneActivityCoroutineListener implements DialogInterface.OnClickListener {
    public final PhoneStateHolder callback;
    public final PhoneActivity activity;

    public PhoneActivityCoroutineListener(PhoneActivity activity, PhoneStateHolder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneActivity activity = this.activity;
        // The flow gets a null third argument, and the launch result gets CoroutineErrorCallback
        // with code 1.
        u1fe2_2.䊬(u30d8_2.Ҡ(activity), null, null, new SubscribeCoroutineBillingFlow(activity, callback, null), 3).ℿ(new CoroutineErrorCallback(1));
    }
}
