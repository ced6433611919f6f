/*
 * Passes the shared ScopeHolder scope and ContextHolder context with a new ReloadOnDispatcher to
 * u1fe2_2.䊬, hands a ReloadHandler(0) to ℿ on its result, and returns Unit.
 */
package app.labels;

import com.google.android.gms.internal.measurement.u1fe2_2;

import kotlin.Unit;

import functions.Function0;

import scopes.ContextHolder;
import scopes.ScopeHolder;

public final class LaunchAppListTask implements Function0 {
    @Override
    public final Object invoke() {
        AppBootstrap appBootstrap = AppBootstrap.INSTANCE;
        ReloadOnDispatcher reloadOnDispatcher = new ReloadOnDispatcher(2, null);
        u1fe2_2.䊬(ScopeHolder.scope, ContextHolder.context, null, reloadOnDispatcher, 2).ℿ(
                new ReloadHandler(0));
        return Unit.INSTANCE;
    }
}
