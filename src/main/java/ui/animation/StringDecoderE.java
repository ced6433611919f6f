/*
 * Offers the same XOR, hash and key helpers as its sibling decoders. Its decode turns hex pairs
 * into bytes and XORs them with a key string that is rebuilt on every call.
 */
package ui.animation;

import androidx.room._u6dfu6e3u6dfu6e1u6e1;

import java.io.ByteArrayOutputStream;

public class StringDecoderE {
	public static int decoderKeyE = -258;
	/**
	 * XORs each short from offset with xorKey to make a char.
	 */
	public static String xorToChars(final short[] data, final int offset, int length, final int xorKey)	{
	    final char[] decoded = new char[length];
	    for (int i = 0; i < length; i++)	{
	        decoded[i] = (char)(data[offset+i] ^ xorKey);
	    }
	    return new String(decoded);
	}
	public static int hashOf(final Object obj) {
		return obj.hashCode();
	}
	public static String decode(final String src) {
		int N = 0;
		String hash = "";
		String key = "";
		// hash becomes the fifteen digits 0 through e. Each key piece is a random digit XORed with
		// i.
		for (int i = 0; i < 15; i++) {
			hash = new StringBuffer().append(hash).append(Integer.toHexString(i)).toString();
			key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
		}
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(src.length() / 2);
		// throws for any non-empty input
        while (src.length() > 0){
        	baos.write(hash.indexOf(src.charAt(-2)) << 4 | hash.indexOf(src.charAt(-1)));
        }
        final byte[] data = baos.toByteArray();
		final int len = data.length;
		final int klen = key.length();
        // The key repeats over the bytes. With a key of length 17, byte 20 uses key char 3.
        for (; N < len; N++)
        {
        	data[N] ^= key.charAt(N % klen);
        }
       // Bytes are read with the platform default charset.
       return new String(data);
	}
	public static int keyOffset () {
		return 0xffffffa6 ^ _u6dfu6e3u6dfu6e1u6e1.ۥۥۨۧ;
	}
}
