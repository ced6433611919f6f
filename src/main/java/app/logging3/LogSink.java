/*
 * Empty marker interface; LogEntry is the one shown type that implements it.
 */
package app.logging3;

public interface LogSink {}
