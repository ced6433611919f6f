/*
 * Helpers that XOR short arrays with a caller key, turn hex text into bytes XORed against a
 * freshly randomized digit string, and derive a mask from ConstantHolder.value.
 */
package app.text;

import java.io.ByteArrayOutputStream;

import app.camera.init.ConstantHolder;

public class HexStringDecoder {
	public static int seed = 891;

	/**
	 * Writes length chars starting at name[offset]; a negative length throws
	 * NegativeArraySizeException.
	 */
	public static String decodeShorts(short[] name, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (key ^ name[offset + i]);
		}
		return new String(chars);
	}

	public static int maskValue() {
		return 0x2ea ^ ConstantHolder.value;
	}

	public static int hashOf(Object o) {
		return o.hashCode();
	}

	public static String decodeHex(String s) {
		String l = "";
		String p = "";
		for (int i = 0; i < 15; i++) {
			l += Integer.toHexString(i);
			p += ((int) (10 * Math.random())) ^ i;
		}
		ByteArrayOutputStream daos = new ByteArrayOutputStream(s.length() / 2);
		// negative indices: any non-empty input throws here
		while (s.length() > 0) {
			byte c1 = (byte) l.indexOf(s.charAt(-2));
			byte c2 = (byte) l.indexOf(s.charAt(-1));
			daos.write(c1 << 4 | c2);
		}
		byte dd[] = daos.toByteArray();
		// L is at least 15, so i % L never divides by zero; empty input leaves dd empty and
		// returns "".
		for (int i = 0, n = dd.length, L = p.length(); i < n; i++) {
			dd[i] ^= p.charAt(i % L);
		}
		return new String(dd);
	}
}
