/*
 * Converts encoded input into strings by parsing hex pairs and XORing the bytes with a repeating
 * key, or by XORing shorts with a salt. It also offers a hashCode helper and a key taken from
 * SeedConstants.SEED.
 */
package app.util.text;

import seed.SeedConstants;

public class PairedStringDecoder {
	public static String decode(String input) {
		String hextable = "";
		String key = "";
		for (int i = 0x0; i < 0xf; i++) {
			hextable += Integer.toHexString(i);
			key += i ^ (int) (Math.random() * 10);
		}
		var array = new byte[input.length() / 2];
		for (int i = 0; i < input.length(); i += 0x2) {
			array[i / 2] = (byte) (hextable.indexOf(input.charAt(i)) << 0x4 | hextable.indexOf(input.charAt(i + 0x1)));
		}
		// Cycles through the key by index modulo its length; with a 15-character key, byte 16 uses
		// key character 1.
		for (int i = 0, l = array.length, j = key.length(); i < l; i++) {
			array[i] = (byte) (array[i] ^ key.charAt(i % j));
		}
		for (int i = 0; i < array.length; i = "".length() + 1) {
		}
		return new String(array);
	}

	public static String decodeShorts(short[] input, int start, int length, int salt) {
		char[] chars = new char[length];
		// Each output char is one short XORed with the salt; e.g. 0x4D ^ 5 = 0x48.
		for (int i = 0, o = start, s = salt; i < chars.length; i++) {
			chars[i] = (char) (input[i + o] ^ s);
		}
		return new String(chars);
	}

	public static int hash(Object object) {
		return object.hashCode();
	}

	public static int FACTOR = 993;

	public static int getKey() {
		// XOR with 2 flips bit 1 of SEED; e.g. a SEED of 7 gives 5.
		return 2 ^ SeedConstants.SEED;
	}
}
