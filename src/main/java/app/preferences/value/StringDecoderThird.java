/*
 * Static string helpers in the decoder pattern. getKey XORs 452 with XorStringDecoder.key.
 * decodeString parses character pairs into bytes against a random per-call key, and xorShorts maps
 * shorts to chars under one XOR key. hashOf forwards to hashCode. The public seed field is not
 * read by these methods.
 */
package app.preferences.value;

import java.io.ByteArrayOutputStream;

import app.strings2.XorStringDecoder;

public class StringDecoderThird {

	public static int seed = -932;

	/**
	 * A short XOR key is narrowed to a char, so 6 with key 6 gives char 0; offset plus length past
	 * the end throws.
	 */
	public static String xorShorts(short[] arr, int offset, int length, int key) {
		char[] decodedShorts = new char[length];

		for (int i = 0; i < length; i++) {
			decodedShorts[i] = (char) (arr[offset + i] ^ key);
		}

		return new String(decodedShorts);
	}

	public static int hashOf(Object object) {
		return object.hashCode();
	}

	public static String decodeString(String s) {
		int index = 0;
		String digits = "";
		String key = "";

		// digits becomes "0123456789abcde"; key collects i XOR a random digit as decimal text, so
		// it differs on each call.
		for (int i = 0; i < 15; i++) {
			digits += Integer.toHexString(i);
			key += (i ^ (int) (Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		// Each byte is the first character's table position times 16 plus the second's, e.g. "0e"
		// gives 14.
		for (int i = 0; i < s.length(); i += 2)
			out.write((digits.indexOf(s.charAt(i)) << 4 | digits.indexOf(s.charAt(i + 1))));

		byte[] encryptedByte = out.toByteArray();

		// never terminates
		String tmp = "a";

		while (tmp.length() > 0) {
			tmp = "";

			if ("".length() == 0)
				tmp = "a";
		}

		int tmpLen = tmp.length();
		int kSize = key.length();

		for (int i = 0; i < tmpLen; i++) {
			encryptedByte[i] = (byte) (encryptedByte[i] ^ key.charAt(i % kSize));
		}

		// never ends once there are two or more bytes
		for (; index < encryptedByte.length; index = "".length() + 1) {}

		return new String(encryptedByte);
	}

	public static int getKey() {
		// Tracks XorStringDecoder.key, so the result changes with that field.
		return 452 ^ XorStringDecoder.key;
	}
}
