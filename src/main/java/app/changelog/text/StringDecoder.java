/*
 * Static string helpers. xorShorts XORs a run of shorts with one key to build chars, and getKey
 * XORs a literal with a static field of another class. decodeString turns pairs of characters into
 * bytes and works on them with a key built from Math.random on every call. The methods use only
 * their own locals and parameters, not the public seed field.
 */
package app.changelog.text;

import com.google.firebase.datatransport._u6dfu6e1u6e5u6e0u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
	/**
	 * Reads length shorts from offset on, XORs each with key and keeps the low 16 bits as a char,
	 * so 5 with key 3 gives char 6; reading past the array end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String xorShorts(final short[] array, final int offset, final int length, final int key) {
		final char[] value = new char[length];
		for (int i = 0; i < length; ++i) {
			value[i] = (char)(array[offset + i] ^ key);
		}
		return new String(value);
	}

	public static int getKey() {
		// The result follows the outside field, so it changes whenever that field does.
		return 470 ^ _u6dfu6e1u6e5u6e0u6e2._۟ۡۢۥۧ;
	}

	public static String decodeString(String s) {
		int index = 0;
		// This local seed hides the static field; after the loop it holds "0123456789abcde".
		String seed = "";
		String key = "";
		for (int i = 0; i < 15; i++) {
			seed += Integer.toHexString(i);
			key += (i ^ (int)(Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		// Each pair gives one byte from the two characters' positions in that table, so "3a"
		// yields 3 << 4 | 10 = 58; an odd-length input makes charAt(i + 1) throw.
		for (int i = 0; i < s.length(); i += 2)
			out.write((seed.indexOf(s.charAt(i)) << 4 | seed.indexOf(s.charAt(i + 1))));

		byte[] ebcryptedBytes = out.toByteArray();
		int length = ebcryptedBytes.length;
		int keyLen = key.length();

		// throws as soon as there is anything to decode
		while (length > 0) {
			ebcryptedBytes[-1] ^= key.charAt(-1 % keyLen);
		}

		// never ends once there are two or more bytes
		for (; index < ebcryptedBytes.length; index = "".length() + 1) {}

		return new String(ebcryptedBytes);
	}

	public static int seed = -192;

	/**
	 * Forwards to hashCode, so a null argument throws NullPointerException.
	 */
	public static int hashOf(Object o) {
		return o.hashCode();
	}
}
