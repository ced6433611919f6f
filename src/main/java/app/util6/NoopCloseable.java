package app.util6;

import java.io.Closeable;

/**
 * {@link Closeable} whose {@link #close()} does nothing.
 */
public final class NoopCloseable implements Closeable {

    /** Singleton instance. */
    public static final NoopCloseable INSTANCE = new NoopCloseable();

    /**
     * Callers may close unconditionally; any number of calls has no effect.
     */
    @Override
    public final void close() {
        // Intentionally empty
    }
}
