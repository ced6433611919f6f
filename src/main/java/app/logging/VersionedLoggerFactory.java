/*
 * Binder that supplies one BasicLoggerFactory, created with the binder and returned by every
 * getLoggerFactory call, and reports the fixed version string "2.0.99".
 */
package app.logging;

import app.media.BasicLoggerFactory;

import java.util.concurrent.ConcurrentHashMap;

import app.logging.api.ILoggerFactory;
import app.logging.spi.LoggerBinder;

public final class VersionedLoggerFactory implements LoggerBinder {
    public final BasicLoggerFactory loggerFactory = new BasicLoggerFactory();

    public VersionedLoggerFactory() {
        new ConcurrentHashMap<>();
    }

    @Override // app.logging.spi.LoggerBinder
    public final ILoggerFactory getLoggerFactory() {
        return this.loggerFactory;
    }

    @Override // app.logging.spi.LoggerBinder
    public final String getVersion() {
        return "2.0.99";
    }
}
