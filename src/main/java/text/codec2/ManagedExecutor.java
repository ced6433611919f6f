/*
 * Base type for closeable resources that share one cached thread pool.
 */
package text.codec2;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ManagedExecutor implements Closeable {
    /**
     * The pool is created at class load, starts threads on demand and reuses idle ones.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static abstract class ResourceHandle {
    }
}
