/*
 * Static helpers of the same kind as StringDecoder. xorShorts maps shorts to chars with one XOR
 * key, and getKey XORs 38 with a static field of StringDecoderE. decodeString parses hex-style
 * pairs into bytes, with a key drawn from Math.random on each call. The methods share no state,
 * and the local seed inside decodeString hides the static one.
 */
package app.changelog.text;

import java.io.ByteArrayOutputStream;

import app.handlers.StringDecoderE;

public class StringDecoderAlt {
	public static int seed = 606;


	public static int getKey() {

		// Tracks StringDecoderE.key, so a change there changes this result.
		return 38 ^ StringDecoderE.key;
	}

	public static String xorShorts(short[] l, int start, int length, int key) {

		// Each short is XORed with key and kept as its low 16 bits, so 10 with key 12 gives char
		// 6.
		char[] decoded = new char[length];

		for (int i = 0; i < length; i++)
			decoded[i] = (char) (l[start + i] ^ key);

		return new String(decoded);
	}

	public static String decodeString(String s) {

		int index = 0;
		String seed = "";
		String key = "";
		// 0b1111 is 15, so the table becomes "0123456789abcde" and the key gets 15 pieces, each
		// the decimal text of i XOR a random digit.
		for (int i = 0; i < 0b1111; i++) {
			seed += Integer.toHexString(i);
			key += (i ^ (int)(Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		// Two input characters make one byte: their positions in the table are the high and low
		// nibble, so "1f" is not matched but "1e" gives 16 + 14 = 30.
		for (int i = 0; i < s.length(); i += 2)
			out.write((seed.indexOf(s.charAt(i)) << 4 | seed.indexOf(s.charAt(i + 1))));

		byte[] encryptedBytes = out.toByteArray();

		// never terminates
		String checkKey = "a";
		while (checkKey.length() > 0) {
			checkKey = "";
			if ("".length() == 0)
				checkKey = "a";
		}

		int newKeyLen = checkKey.length();
		int keyLen = key.length();

		for (int i = 0; i < newKeyLen; i++) {
			encryptedBytes[i] = (byte) (encryptedBytes[i] ^ key.charAt(i % keyLen));
		}

		// never ends once there are two or more bytes
		for (; index < encryptedBytes.length; index = "".length() + 1) {}

		return new String(encryptedBytes);
	}

	public static int hashOf(Object object) {

		// A null object throws NullPointerException here.
		return object.hashCode();
	}
}
