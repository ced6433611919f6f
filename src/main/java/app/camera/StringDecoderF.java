/*
 * Static string helpers. xorChars XORs a slice of a short array with one key. decodeString reads
 * hex text into bytes and XORs them with a key string of random digits. keyMask XORs a constant
 * with an imported static field.
 */
package app.camera;

import androidx.camera.view.internal.compat.quirk._u6e2u6e2u6e4;

import java.io.ByteArrayOutputStream;

public class StringDecoderF {
	public static int seedF = 783;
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
			// Each step appends the decimal form of a random digit XORed with i, which may be two
			// characters: digit 7 at i 9 appends "14".
			str1 += ((int) (Math.random() * 10) ^ i);
		}
    while (str.length() > 0) {
    }
    int i = encoded.length();
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(i / 2);
    i = 0;
    while (i < encoded.length()) {
        // A character pair becomes one byte: "3a" gives 3<<4|10 = 58.
        byteArrayOutputStream.write (str.indexOf (encoded.charAt (i)) << 4 | str.indexOf (encoded.charAt (i + 1)));
        i = i - -2;
    }
    byte[] bArr = byteArrayOutputStream.toByteArray();
    i = bArr.length;
    int i2 = str1.length();
    for (int i3 = 0; i3 < i; i3 ++) {
        // Key characters repeat through i3 % i2 when the byte array is longer than str1.
        bArr[i3] = (byte) (bArr[i3] ^ str1.charAt (i3 % i2));
    }
    return new String(bArr);
	}
	public static int hashOf(Object obj) {
    return obj.hashCode();
	}
	public static int keyMask() {
		return  0xffffffde ^ _u6e2u6e2u6e4._ۣۣ۟۟ۡ;
	}
}
