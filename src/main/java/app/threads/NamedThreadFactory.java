/*
 * Makes threads that all take the name and daemon flag fixed at construction. Each newThread call
 * returns a new, unstarted thread running r.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

public final  class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread result = new Thread(r, name);
        result.setDaemon(daemon);
        return result;
    }
}
