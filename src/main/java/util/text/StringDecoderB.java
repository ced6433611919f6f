/*
 * Provides XOR and hash helpers and a key taken from another class's field. Its decode parses hex
 * pairs into bytes and XORs them with a key rebuilt on each call.
 */
package util.text;

import com.google.ads.mediation._u6e1u6e7u6e5u6e0;

import java.io.ByteArrayOutputStream;

public class StringDecoderB {
	public static int decoderKeyB = -774;
	/**
	 * XORs length shorts, starting at offset, with xorKey to form chars.
	 */
	public static String xorToChars(final short[] data, final int offset, int length, final int xorKey)	{
	    final char[] decoded = new char[length];
	    for (int i = 0; i < length; i++)	{
	        decoded[i] = (char)(data[offset+i] ^ xorKey);
	    }
	    return new String(decoded);
	}
	public static int keyOffset () {
		// Reads the field at call time.
		return 0x7e ^ _u6e1u6e7u6e5u6e0._ۨۥۣۢ;
	}
	public static String decode(final String src) {
		int N = 0;
		String hash = "";
		String key = "";
		// Builds hash as the digits 0 to e. The key gets random digits XORed with i, so it differs
		// on each call.
		for (int i = 0; i < 15; i++) {
			hash = new StringBuffer().append(hash).append(Integer.toHexString(i)).toString();
			key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
		}
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(src.length() / 2);
        for (int i = 0; i < src.length(); i += 2){
        	// Two characters make one byte. "3c" gives 3<<4|12 = 60, and an odd-length src throws
        	// at charAt(i + 1).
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
	/**
	 * Throws NullPointerException on null.
	 */
	public static int hashOf(final Object obj) {
		return obj.hashCode();
	}
}
