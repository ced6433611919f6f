/*
 * Creates threads from Executors.defaultThreadFactory. Each thread runs the task wrapped in a
 * WrappedRunnable built with 1, and every thread gets the same threadName, so threads from one
 * factory share a name.
 */
package factory;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import threading.WrappedRunnable;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        WrappedRunnable wrappedRunnable = new WrappedRunnable(1, runnable);
        Thread thread = defaultFactory.newThread(wrappedRunnable);
        thread.setName(threadName);
        return thread;
    }
}
