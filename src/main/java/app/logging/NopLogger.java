/*
 * Implements a Logger that discards everything: every level check returns false and error, info
 * and warn have empty bodies, so callers that test a level first skip building the message.
 */
package app.logging;

import java.io.Serializable;

import app.logging.api.Logger;

public final class NopLogger implements Logger, Serializable {
    /**
     * Shared instance that SubstituteLogger returns when its recordEvents flag is true and no
     * delegate is set, so such calls are dropped.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override // app.logging.api.Logger
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override // app.logging.api.Logger
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override // app.logging.api.Logger
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override // app.logging.api.Logger
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override // app.logging.api.Logger
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override // app.logging.api.Logger
    public final void error(String message, Throwable throwable) {
    }

    @Override // app.logging.api.Logger
    public final void info(String message) {
    }

    @Override // app.logging.api.Logger
    public final void warn(String message) {
    }
}
