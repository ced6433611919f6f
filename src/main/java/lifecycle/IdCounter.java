/*
 * Holds one AtomicInteger starting at 0, so values can be taken from it atomically across threads.
 */
package lifecycle;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdCounter {

    public final AtomicInteger counter = new AtomicInteger(0);

}
