/*
 * Dialog button handler that runs the billing subscription in a coroutine tied to the phone
 * activity's lifecycle.
 */
package app.handlers2;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.android.billingclient.api.BillingFlowParams;
import com.talrobex.daldator.ui.PhoneActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dialog button that starts SubscribeCoroutineBillingFlow for the given activity and billing flow
 * parameters.
 */
public final class PhoneActivityCoroutineListener implements DialogInterface.OnClickListener {
    /**
     * These are the billing flow parameters handed unchanged to subscribeBillingFlow.
     */
    public final BillingFlowParams callback;
    public final PhoneActivity activity;

    public PhoneActivityCoroutineListener(PhoneActivity activity, BillingFlowParams callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // lifecycleScope cancels the job when the activity is destroyed. CoroutineStart.DEFAULT
        // schedules it at once. The completion handler then gets either null or the cancellation
        // or failure cause.
        PhoneActivity activity = this.activity;
        // The launch result gets ErrorLogCallback.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> SubscribeCoroutineBillingFlowKt.subscribeBillingFlow(scope, activity, callback, continuation))
                .invokeOnCompletion(new ErrorLogCallback());
    }
}
