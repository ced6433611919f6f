/*
 * Completion callback for a coroutine job. kotlinx passes null when the job ends normally and the
 * cause when it fails or is cancelled.
 */
package app.handlers2;

import com.talrobex.daldator.ui.PhoneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.decode2.AppLog;

/**
 * Takes a Throwable or null and always returns Unit.INSTANCE.
 */
public final class ErrorLogCallback implements Function1<Throwable, Unit> {
    @Override
    public final Unit invoke(Throwable dismissCallback) {
        Throwable th = dismissCallback;
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.PairFetcher;
        // With a cause, the method builds the cause's string form and touches AppLog. Without one
        // it only touches AppLog.
        if (th != null) {
            AppLog appLog = AppLog.INSTANCE;
            th.toString();
            appLog.getClass();
        } else {
            AppLog.INSTANCE.getClass();
        }
        return Unit.INSTANCE;
    }
}
