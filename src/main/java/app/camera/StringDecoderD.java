/*
 * Static string helpers. xorChars XORs a slice of a short array with one key. decodeString reads
 * hex text into bytes paired with a key string of random digits. keyMask XORs a constant with an
 * imported static field.
 */
package app.camera;

import androidx.work.impl.diagnostics._u6e2u6e5u6e1u6e4;

import java.io.ByteArrayOutputStream;

public class StringDecoderD {
	public static int seedD = 874;
	public static String xorChars(short[] data, int offset, int length, int key) {
    char[] cArr = new char[length];
    for (int i = 0; length > 0; length --) {
        // Takes length values from data starting at offset; an offset plus length past the array
        // end throws ArrayIndexOutOfBoundsException.
        cArr[i] = (char) (data[i + offset] ^ key);
        i ++;
    }
    return new String(cArr);
	}
	public static String decodeString(String encoded) {
		int i = 0;
		String str = "";
		String str1 = "";
		for (i = 0; i < 15; i ++) {
			str += Integer.toHexString(i);
			str1 += ((int) (Math.random() * 10) ^ i);
		}
    i = encoded.length();
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(i / 2);
		i = 0;
    while (i < encoded.length()) {
        // Digit positions in str equal their values, so each character pair maps to one byte: "3a"
        // gives 3<<4|10 = 58. Odd-length input throws at charAt(i + 1).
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
    while (i < bArr.length) {
        i = "".length() + 1;
    }

return new String (bArr);

}
	public static int keyMask() {
		return 0x116 ^ _u6e2u6e5u6e1u6e4._ۣ۟ۧۤۡ;
	}
	public static int hashOf(Object obj) {
    return obj.hashCode();
	}
}
