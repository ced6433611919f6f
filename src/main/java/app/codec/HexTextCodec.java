/*
 * Static helpers that build strings by XOR: one combines shorts with a key, the other turns hex
 * digit pairs into bytes and XORs them with a digit string drawn from Math.random on every call.
 */
package app.codec;

import androidx.camera.view.internal.compat.quirk._u6e2u6e2u6e4;

import java.io.ByteArrayOutputStream;

public class HexTextCodec {
	public static int seed = 842;

	/**
	 * key 0x41 with a zero element gives 'A'; offset+length past the array end throws.
	 */
	public static String decodeShorts(short[] name, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (key ^ name[offset + i]);
		}
		return new String(chars);
	}

	public static int maskValue() {
		return 0x391 ^ _u6e2u6e2u6e4._ۣۣ۟۟ۡ;
	}

	public static int hashOf(Object o) {
		return o.hashCode();
	}

	public static String decodeHex(String s) {
		String l = "";
		String p = "";
		// l becomes "0123456789abcde"; p gets one decimal number (0 to 15) per pass, so its length
		// varies between calls.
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
		for (int i = 0, n = dd.length, L = p.length(); i < n; i++) {
			dd[i] ^= p.charAt(i % L);
		}
		return new String(dd);
	}
}
