/*
 * Static string helpers in the decoder pattern. getKey XORs 649 with StringDecoderD.key, and
 * xorShorts maps shorts to chars with one key. decodeString parses character pairs into bytes and
 * XORs each byte with a key rebuilt from Math.random on each call. The local seed in decodeString
 * hides the static field.
 */
package app.preferences.value;

import java.io.ByteArrayOutputStream;

import app.handlers.StringDecoderD;

public class StringDecoderFifth {

	public static int seed = 39;

	public static int getKey() {
		return 649 ^ StringDecoderD.key;
	}

	public static int hashOf(Object object) {
		return object.hashCode();
	}

	/**
	 * Uses the low 16 bits of each short XOR key, so 9 with key 1 gives char 8; start plus length
	 * past the end throws.
	 */
	public static String xorShorts(short[] s, int start, int length, int key) {
		char[] decoded = new char[length];

		for (int i = 0; i < length; i++)
			decoded[i] = (char) (s[start + i] ^ key);

		return new String(decoded);
	}

	public static String decodeString(String str) {
		int index = 0;
		String seed = "";
		String key = "";

		// The table becomes "0123456789abcde"; the key text is made of 15 decimal pieces, each i
		// XOR a random digit 0 to 9.
		for (int i = 0; i < 0b1111; i++) {
			seed += Integer.toHexString(i);
			key += (i ^ (int)(Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);

		// A pair such as "4c" gives 4 << 4 | 12 = 76; an odd-length string throws on the second
		// charAt.
		for (int i = 0; i < str.length(); i += 2)
			out.write((seed.indexOf(str.charAt(i)) << 4 | seed.indexOf(str.charAt(i + 1))));

		byte[] cryptedBytes = out.toByteArray();

		int keyLen = key.length();

		// The key cycles by i % keyLen, and its chars are ASCII digits, so byte 0x41 with '1'
		// (0x31) gives 0x70.
		for (int i = 0; i < cryptedBytes.length; i++) {
			cryptedBytes[i] = (byte) (cryptedBytes[i] ^ key.charAt(i % keyLen));
		}

		// never ends once there are two or more bytes
		for (; index < cryptedBytes.length; index = "".length() + 1) {}

		// new String(byte[]) decodes with the platform default charset.
		return new String(cryptedBytes);
	}
}
