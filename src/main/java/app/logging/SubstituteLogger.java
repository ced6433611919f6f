/*
 * Stands in for a logger that may not exist yet by sending every logging and level-check call
 * through resolveLogger. That method picks the delegate in logger when one is set, NopLogger when
 * recordEvents is true, and otherwise a LogRecorder it builds once, bound to this logger and the
 * shared event queue. Equality and hashing depend only on the name, matching how the factory keys
 * loggers. hasLogMethod separately caches whether the delegate offers a public log(LogSink)
 * method.
 */
package app.logging;

import app.logging.api.Logger;
import app.logging3.LogEntry;
import app.logging3.LogRecorder;
import app.logging3.LogSink;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class SubstituteLogger implements Logger {
    /**
     * Volatile so a delegate set by one thread is seen by later calls on others; once set, it
     * takes priority over both fallbacks.
     */
    public volatile Logger logger;
    /**
     * Null until hasLogMethod first runs, then TRUE or FALSE for good.
     */
    public Boolean locationAware;
    public Method logMethod;
    public final String name;
    /**
     * Fixed at construction from the factory's postInitialization flag.
     */
    public final boolean recordEvents;
    public LogRecorder recordingLogger;
    public final Queue<LogEntry> eventQueue;

    public SubstituteLogger(String name, LinkedBlockingQueue queue, boolean recordEvents) {
        this.name = name;
        this.eventQueue = queue;
        this.recordEvents = recordEvents;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            if (SubstituteLogger.class != other.getClass()) {
                return false;
            }
            SubstituteLogger substituteLogger = (SubstituteLogger) other;
            if (!this.name.equals(substituteLogger.name)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override // app.logging.api.Logger
    public final boolean isTraceEnabled() {
        return resolveLogger().isTraceEnabled();
    }

    @Override // app.logging.api.Logger
    public final boolean isDebugEnabled() {
        return resolveLogger().isDebugEnabled();
    }

    @Override // app.logging.api.Logger
    public final boolean isInfoEnabled() {
        return resolveLogger().isInfoEnabled();
    }

    @Override // app.logging.api.Logger
    public final boolean isEnabledForLevel(int level) {
        return resolveLogger().isEnabledForLevel(level);
    }

    @Override // app.logging.api.Logger
    public final void warn(String message) {
        resolveLogger().warn(message);
    }

    @Override // app.logging.api.Logger
    public final boolean isWarnEnabled() {
        return resolveLogger().isWarnEnabled();
    }

    public final Logger resolveLogger() {
        if (this.logger != null) {
            return this.logger;
        }
        if (this.recordEvents) {
            return NopLogger.INSTANCE;
        }
        // Built on first use and then reused, so calls made before a delegate arrives keep going
        // to the same recorder. For example, with logger null and recordEvents false, the first
        // info call creates it and the second reuses it.
        if (this.recordingLogger == null) {
            Queue<LogEntry> queue = this.eventQueue;
            LogRecorder logRecorder = new LogRecorder();
            logRecorder.logger = this;
            logRecorder.entries = queue;
            this.recordingLogger = logRecorder;
        }
        return this.recordingLogger;
    }

    @Override // app.logging.api.Logger
    public final void info(String message) {
        resolveLogger().info(message);
    }

    @Override // app.logging.api.Logger
    public final void error(String message, Throwable throwable) {
        resolveLogger().error(message, throwable);
    }

    @Override // app.logging.api.Logger
    public final boolean isErrorEnabled() {
        return resolveLogger().isErrorEnabled();
    }

    // Looks up and caches whether the delegate has a public log(LogSink) method.
    public final boolean hasLogMethod() {
        Boolean cached = this.locationAware;
        if (cached != null) {
            return cached;
        }
        try {
            // Needs logger to be non-null, or a NullPointerException escapes. getMethod also finds
            // inherited public methods, and the cached answer is kept even if the delegate changes
            // later.
            this.logMethod = this.logger.getClass().getMethod("log", LogSink.class);
            this.locationAware = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            this.locationAware = Boolean.FALSE;
        }
        return this.locationAware;
    }
}
