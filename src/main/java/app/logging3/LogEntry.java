/*
 * Plain holder for one recorded log call: its numeric level and the logger it was recorded with.
 */
package app.logging3;

import app.logging.SubstituteLogger;

public final class LogEntry implements LogSink {
    public int level;

    public SubstituteLogger formatter;
}
