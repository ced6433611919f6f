/*
 * Binds logging to one SubstituteLoggerFactory, which is created with the context and returned by
 * every getLoggerFactory call. All users of a context therefore share that factory's logger map
 * and event queue. Asking this binder for its version throws UnsupportedOperationException.
 */
package app.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.logging.api.ILoggerFactory;
import app.logging.spi.LoggerBinder;

public final class LoggerContext implements LoggerBinder {
    public final SubstituteLoggerFactory loggerFactory = new SubstituteLoggerFactory();

    public LoggerContext() {
        new ConcurrentHashMap<>();
        new ThreadLocal<>();
        // Child threads get their own copy of the parent's map.
        new InheritableThreadLocal() {
            @Override // java.lang.InheritableThreadLocal
            public final Object childValue(Object parentValue) {
                Map map = (Map) parentValue;
                // A null parent value is handed to the child as null instead of being copied into
                // an empty map.
                if (map == null) {
                    return null;
                }
                return new HashMap<>(map);
            }
        };
    }

    @Override // app.logging.spi.LoggerBinder
    public final ILoggerFactory getLoggerFactory() {
        return this.loggerFactory;
    }

    @Override // app.logging.spi.LoggerBinder
    public final String getVersion() {
        throw new UnsupportedOperationException();
    }
}
