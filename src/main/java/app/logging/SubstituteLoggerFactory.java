/*
 * Hands out one SubstituteLogger per name, creating it on first request with the shared event
 * queue and the postInitialization value current at that moment.
 */
package app.logging;

import app.logging3.LogEntry;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.logging.api.ILoggerFactory;
import app.logging.api.Logger;

public final class SubstituteLoggerFactory implements ILoggerFactory {
    public volatile boolean postInitialization = false;
    public final ConcurrentHashMap loggers = new ConcurrentHashMap<>();
    public final LinkedBlockingQueue<LogEntry> eventQueue = new LinkedBlockingQueue<>();

    @Override // app.logging.api.ILoggerFactory
    public final synchronized Logger getLogger(String name) {
        SubstituteLogger logger = (SubstituteLogger) this.loggers.get(name);
        if (logger == null) {
            logger = new SubstituteLogger(name, this.eventQueue, this.postInitialization);
            this.loggers.put(name, logger);
        }
        return logger;
    }
}
