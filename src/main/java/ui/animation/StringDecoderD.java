/*
 * Holds helpers that work on encoded text: XOR of short arrays into chars, hex-pair decoding with
 * a digit-string key, a hash passthrough, and a key derived from another class's field.
 */
package ui.animation;

import com.fenvolia.taskerpluginlibrary.action._u6e4u6e7u6e4u6e6;

import java.io.ByteArrayOutputStream;

public class StringDecoderD {
	public static int decoderKeyD = -846;
	/**
	 * Each output char is the matching short, starting at offset, XORed with xorKey. For example,
	 * 0x41 ^ 0 gives 'A'.
	 */
	public static String xorToChars(final short[] data, final int offset, int length, final int xorKey)	{
	    final char[] decoded = new char[length];
	    for (int i = 0; i < length; i++)	{
	        decoded[i] = (char)(data[offset+i] ^ xorKey);
	    }
	    return new String(decoded);
	}
	public static int hashOf(final Object obj) {
		// Throws NullPointerException for a null obj.
		return obj.hashCode();
	}
	public static int keyOffset () {
		return 0xfffffe57 ^ _u6e4u6e7u6e4u6e6._۟ۡۦ۠ۦ;
	}
	public static String decode(final String src) {
		int N = 0;
		String hash = "";
		String key = "";
		// The loop builds hash as "0123456789abcde". The key gets random digits XORed with i, so
		// its length varies from call to call.
		for (int i = 0; i < 15; i++) {
			hash = new StringBuffer().append(hash).append(Integer.toHexString(i)).toString();
			key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
		}
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(src.length() / 2);
        for (int i = 0; i < src.length(); i += 2){
        	// Each character pair becomes one byte through its hash position. For example, "4a"
        	// gives 4<<4|10 = 74. An odd length fails at charAt(i + 1).
        	baos.write(hash.indexOf(src.charAt(i)) << 4 | hash.indexOf(src.charAt(i + 1)));
        }
        final byte[] data = baos.toByteArray();
		final int len = data.length;
		final int klen = key.length();
		// throws for any non-empty input
	    while (len > 0) {
	    	data[-1] ^= key.charAt(-1 % klen);
        }
	    for (; N < data.length; N = "".length() + 1) {}
       return new String(data);
	}
}
