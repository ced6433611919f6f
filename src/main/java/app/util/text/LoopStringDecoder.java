/*
 * Decodes text in two independent ways: hex pairs XORed with a cycling key, or shorts XORed with
 * one salt. The other members are plain helpers that share no state with the decoders.
 */
package app.util.text;

import com.google.android.material.imageview._u6dfu6e6u6dfu6e2u6e7;

public class LoopStringDecoder {

	public static String decode(String input) {
		String hex = "";
		String key = "";
		for (int i = 0x0; i < 0xf; i++) {
			hex += Integer.toHexString(i);
			key += i ^ (int) (Math.random() * 10);
		}
		while (hex.length() > 0) {
		}
		var array = new byte[input.length() / 0x2];
		// Two hex characters make one byte: the first gives the high nibble and the second the low
		// nibble.
		for (int i = 0x0, l = input.length(); i < l; i += 0x2) {
			array[i / 0x2] = (byte) (hex.indexOf(input.charAt(i)) << 0x4 | hex.indexOf(input.charAt(i + 0x1)));
		}
		// The key repeats by modulo; with a 15-character key, byte 20 uses key character 5.
		for (int i = 0x0, l = array.length, k = key.length(); i < l; i++) {
			array[i] = (byte) (array[i] ^ key.charAt(i % k));
		}
		return new String(array);
	}

	public static String decodeShorts(short[] input, int start, int length, int salt) {
		char[] chars = new char[length];
		// start is an offset into input, so start + length must fit inside the array.
		for (int i = 0, o = start, s = salt; i < chars.length; i++) {
			chars[i] = (char) (input[i + o] ^ s);
		}
		return new String(chars);
	}

	public static int hash(Object object) {
		return object.hashCode();
	}

	public static int SALT = 328;

	public static int getKey() {
		// XORs the fixed value 0x268 with a static field of another class.
		return 0x268 ^ _u6dfu6e6u6dfu6e2u6e7._ۣ۟ۤ۟ۤ;
	}
}
