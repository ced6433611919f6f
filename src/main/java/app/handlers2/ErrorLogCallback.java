package app.handlers2;

import com.talrobex.daldator.ui.PhoneActivity;

import kotlin.Unit;

import app.decode2.AppLog;
import app.functions.Callback;

/**
 * Takes a Throwable or null and always returns Unit.INSTANCE; any other argument type throws
 * ClassCastException.
 */
public final class ErrorLogCallback implements Callback {
    @Override
    public final Object invoke(Object dismissCallback) {
        Throwable th = (Throwable) dismissCallback;
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.pairFetcher;
        if (th != null) {
            AppLog appLog = AppLog.instance;
            th.toString();
            appLog.getClass();
        } else {
            AppLog.instance.getClass();
        }
        return Unit.INSTANCE;
    }
}
