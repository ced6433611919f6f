/*
 * Records log calls as LogEntry objects in a queue that the caller provides. warn, info and error
 * each call addEntry with a fixed level (2, 5 and 4), and addEntry pairs that level with the
 * recorder's logger reference. The message text and the throwable are not kept. Every is...Enabled
 * method shown returns true.
 */
package app.logging3;

import java.io.Serializable;
import java.util.Queue;

import app.logger.Logger;
import app.logging.SubstituteLogger;

public final class LogRecorder implements Logger, Serializable {

    /**
     * Must be set before any logging call, because addEntry adds to it straight away and a null
     * queue throws NullPointerException.
     */
    public Queue<LogEntry> entries;

    public SubstituteLogger logger;

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final void warn(String str) {
        addEntry(2);
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final void info(String str) {
        addEntry(5);
    }

    @Override
    public final void error(String str, Throwable th) {
        addEntry(4);
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    /**
     * Any int is accepted. Each entry points to this recorder's current logger, so entries made
     * before the field is reassigned keep the old object.
     */
    public final void addEntry(int level) {
        LogEntry entry = new LogEntry();
        // the time and thread name are read but not stored
        System.currentTimeMillis();
        entry.level = level;
        entry.formatter = this.logger;

        Thread.currentThread().getName();

        this.entries.add(entry);
    }
}
