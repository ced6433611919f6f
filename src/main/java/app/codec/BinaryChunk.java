package app.codec;

/**
 * Byte buffer with a length and a flag.
 */
public final class BinaryChunk {
	public final int length;
	public final byte[] data;
	public final boolean flag;

	/**
	 * length is not checked against data.length, and data is kept without copying.
	 */
	public BinaryChunk(int length, boolean flag, byte[] data) {
		this.length = length;
		this.data = data;
		this.flag = flag;
	}
}
