/*
 * Wraps a boolean in an AtomicBoolean so threads sharing this object can read and change it
 * atomically.
 */
package app.pipeline;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MutableFlag {
    public final AtomicBoolean value;

    public MutableFlag(boolean value) {
        this.value = new AtomicBoolean(value);
    }
}
