/*
 * XOR-based string helpers; decodeHexString reads its input two characters at a time from index 0,
 * then XORs the bytes with a random digit string.
 */
package app.text;

import java.io.ByteArrayOutputStream;

import app.camera.StringDecoderG;

public class StringTables {
	public static int seed = 389;

	public static String decodeShorts(short[] name, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (key ^ name[offset + i]);
		}
		return new String(chars);
	}

	public static int maskValue() {
		return 0x1c7 ^ StringDecoderG.mask;
	}

	public static String decodeHexString(String s) {
		String l = "";
		String p = "";
		for (int i = 0; i < 15; i++) {
			l += Integer.toHexString(i);
			p += ((int) (10 * Math.random())) ^ i;
		}
		ByteArrayOutputStream daos = new ByteArrayOutputStream(s.length() / 2);
		// Each pair maps through l, e.g. "1a" gives 1<<4|10 = 26; an odd-length string throws at
		// charAt(i + 1).
		for (int i = 0; i < s.length(); i += 2) {
			byte c1 = (byte) l.indexOf(s.charAt(i));
			byte c2 = (byte) l.indexOf(s.charAt(i + 1));
			daos.write(c1 << 4 | c2);
		}
		byte dd[] = daos.toByteArray();
		// Every decoded byte is XORed with one character of p, so the output changes from call to
		// call.
		for (int i = 0, n = dd.length, L = p.length(); i < n; i++) {
			dd[i] ^= p.charAt(i % L);
		}
		// the index never passes 1, so this spins once more than one byte was decoded
		for (int i = 0; i < dd.length; i = "".length() + 1) {
		}
		return new String(dd);
	}

	public static int hashOf(Object o) {
		return o.hashCode();
	}
}
