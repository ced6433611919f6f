/*
 * Static string helpers. xorChars XORs a slice of a short array with one key. decodeString reads
 * hex text into bytes and XORs them with a key string built from random digits. keyMask XORs a
 * constant with KeyConstantsC.KEY_C.
 */
package app.camera;

import java.io.ByteArrayOutputStream;

import constants.KeyConstantsC;

public class StringDecoderC {
	public static int seedC = -248;
	public static String xorChars(short[] data, int offset, int length, int key) {
    char[] cArr = new char[length];
    for (int i = 0; length > 0; length --) {
        cArr[i] = (char) (data[i + offset] ^ key);
        i ++;
    }
    return new String(cArr);
	}
	public static String decodeString(String encoded) {
		String str = "";
		String str1 = "";
		for (int i = 0; i < 15; i ++) {
			str += Integer.toHexString(i);
			str1 += ((int) (Math.random() * 10) ^ i);
		}
    while (str.length() > 0) {
    }
    int i2 = encoded.length();
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(i2 / 2);
    i2 = 0;
    while (i2 < encoded.length()) {
        // Each pair of characters becomes one byte: the high digit shifted left four bits, OR the
        // low digit. For example, "3a" gives 3<<4|10 = 58. Odd-length input throws at charAt(i2 +
        // 1).
        byteArrayOutputStream.write (str.indexOf (encoded.charAt (i2)) << 4 | str.indexOf (encoded.charAt (i2 + 1)));
        i2 = i2 - -2;
    }
    byte[] bArr = byteArrayOutputStream.toByteArray();
    int i = bArr.length;
    int i3 = str1.length();
    for (i2 = 0; i2 < i; i2 ++) {
        bArr[i2] = (byte) (bArr[i2] ^ str1.charAt (i2 % i3));
    }
  return new String (bArr);
	}
	public static int keyMask() {
		return 0xffffffe3 ^ KeyConstantsC.KEY_C;
	}
	public static int hashOf(Object obj) {
    return obj.hashCode();
	}
}
