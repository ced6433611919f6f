/*
 * Static string helpers in the decoder pattern. getKey XORs 676 with a static field of another
 * class. decodeString parses character pairs into bytes with a random per-call key, and xorShorts
 * maps shorts to chars under one XOR key. The local seed in decodeString hides the public static
 * seed.
 */
package app.preferences.value;

import io.ktor.network.util._u6e1u6e2u6e1u6e3;

import java.io.ByteArrayOutputStream;

public class StringDecoderFourth {

	public static int seed = 877;

	public static int hashOf(Object object) {
		// A null object throws NullPointerException.
		return object.hashCode();
	}

	public static String decodeString(String s) {
		int index = 0;
		String seed = "";
		String key = "";

		// 0b1111 is 15: the table ends as "0123456789abcde" and the key holds 15 decimal pieces.
		for (int i = 0; i < 0b1111; i++) {
			seed += Integer.toHexString(i);
			key += (i ^ (int)(Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		// "5d" becomes 5 << 4 | 13 = 93; an odd-length string makes charAt(i + 1) throw
		// StringIndexOutOfBoundsException.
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

	public static int getKey() {
		// Follows the outside field, so the result changes whenever that field does.
		return 676 ^ _u6e1u6e2u6e1u6e3._ۣۧۢ;
	}

	/**
	 * Each short XOR key becomes a char from its low 16 bits, e.g. 12 with key 4 gives char 8.
	 */
	public static String xorShorts(short[] l, int start, int length, int key) {
		char[] decoded = new char[length];

		for (int i = 0; i < length; i++)
			decoded[i] = (char) (l[start + i] ^ key);

		return new String(decoded);
	}
}
