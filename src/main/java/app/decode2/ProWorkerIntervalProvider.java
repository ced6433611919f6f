/*
 * Supplies a fixed interval of one minute, as a boxed Long of 60000 milliseconds, on every invoke.
 */
package app.decode2;

import java.util.concurrent.TimeUnit;

public final class ProWorkerIntervalProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return Long.valueOf(TimeUnit.MINUTES.toMillis(1L));
    }
}
