/*
 * Pairs a byte array of fixed size, set at construction, with a position starting at zero.
 */
package barcode.pdf417;

public final class ByteArrayBuffer {

    public final byte[] data;
    public int position;

    public ByteArrayBuffer(int i) {
        this.data = new byte[i];
        this.position = 0;
    }

}
