/*
 * Holds a volatile closed flag, a lock field and an insertion-ordered cache map and active set. A
 * static helper passes a non-null AutoCloseable to u1287_2.ᒄ.
 */
package app.util3;

import androidx.appcompat.widget.u1287_2;

import com.google.android.gms.internal.play_billing.u388f_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceCloser {
    public volatile boolean closed;
    public final u388f_2 lock = new u388f_2();
    public final LinkedHashMap cache = new LinkedHashMap<>();
    public final LinkedHashSet active = new LinkedHashSet<>();

    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            // Any Exception from the call is rethrown wrapped in a RuntimeException.
            try {
                u1287_2.ᒄ(autoCloseable);
                return;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
