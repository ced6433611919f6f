/*
 * Static string helpers. xorChars XORs a slice of a short array with one key. decodeString reads
 * hex text into bytes paired with a key string of random digits. keyMask XORs a constant with
 * KeyConstants.KEY_A.
 */
package app.codec2;

import java.io.ByteArrayOutputStream;

import keys.KeyConstants;

public class StringDecoderA {
	public static int seedA = -133;
	public static String xorChars(short[] data, int offset, int length, int key) {
    char[] cArr = new char[length];
    for (int i = 0; length > 0; length --) {
        // Output position i reads data[i + offset]; reading past data's end throws
        // ArrayIndexOutOfBoundsException.
        cArr[i] = (char) (data[i + offset] ^ key);
        i ++;
    }
    return new String(cArr);
	}
	public static int keyMask() {
		return 0xffffff40 ^ KeyConstants.KEY_A;
	}
	public static int hashOf(Object obj) {
    return obj.hashCode();
	}
	public static String decodeString(String encoded) {
		String str = "";
		String str1 = "";
		for (int i = 0; i < 15; i ++) {
			str += Integer.toHexString(i);
			str1 += ((int) (Math.random() * 10) ^ i);
		}
    int i = encoded.length();
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(i / 2);
    i = 0;
    while (i < encoded.length()) {
        // Digit positions in str equal their values, so "3a" becomes 3<<4|10 = 58. Odd-length
        // input throws at charAt(i + 1).
        byteArrayOutputStream.write (str.indexOf (encoded.charAt (i)) << 4 | str.indexOf (encoded.charAt (i + 1)));
        i = i - -2;
    }
    byte[] bArr = byteArrayOutputStream.toByteArray();
    int length = bArr.length;
    int i2 = str1.length();
    while (length > 0) {
        bArr[-1] ^= str1.charAt (-1 % i2);
    }
    i = "".length();
    while(i < bArr.length) {
    i = "".length() + 1;
    }
    return new String(bArr);
	}
}
