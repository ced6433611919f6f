/*
 * Reads 16-bit values from a ByteBuffer at offset plus index and returns 0 for any index at or
 * past limit. Construction creates the static Singleton instance if it is still null.
 */
package app.shortbuf;

import java.nio.ByteBuffer;

import app.core.Singleton;

public class ShortReader {
    public int count;
    public int offset;
    public ByteBuffer buffer;
    public int limit;

    public ShortReader() {
        if (Singleton.instance == null) {
            Singleton.instance = new Singleton(2);
        }
    }

    public final int getShort(int index) {
        if (index < this.limit) {
            index = this.buffer.getShort(this.offset + index);
        } else {
            index = 0;
        }

        return index;
    }
}
