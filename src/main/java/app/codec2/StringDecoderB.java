/*
 * Static string helpers. xorChars XORs a slice of a short array with one key. decodeString reads
 * hex text into bytes and XORs them with a key string of random digits. keyMask XORs a constant
 * with an imported static field. hashOf forwards to hashCode.
 */
package app.codec2;

import com.google.android.gms.dynamite.descriptors.com.google.mlkit.dynamite.barcode._u6dfu6e2u6e1u6e1u6e4;

import java.io.ByteArrayOutputStream;

public class StringDecoderB {
	public static int seedB = -11;
    public static String xorChars(short[] data, int offset, int length, int key) {
    char[] cArr = new char[length];
    int i = 0;
    // length counts down while i advances, so exactly length values are copied starting at
    // data[offset]. Going past data's end throws ArrayIndexOutOfBoundsException.
    while (length > 0) {
        cArr[i] = (char) (data[i + offset] ^ key);
        length --;
        i ++;
    }
    return new String(cArr);
    }
    public static int keyMask() {
        return 0x160 ^ _u6dfu6e2u6e1u6e1u6e4._ۣۣۤۢ;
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
            // Each character pair becomes one byte, high digit shifted four bits OR low digit:
            // "3a" gives 3<<4|10 = 58. Odd-length input throws at charAt(i + 1).
            byteArrayOutputStream.write (str.indexOf (encoded.charAt (i)) << 4 | str.indexOf (encoded.charAt (i + 1)));
            i = i - -2;
        }
        byte[] bArr = byteArrayOutputStream.toByteArray();
        String str2 = "a";
        while (str2.length() > 0) {
            str2 = "";
            if ("".length() == 0) {
                str2 = "a";
            }
        }
        i = str2.length();
        int i2 = str1.length();
        for (int i3 = 0; i3 < i; i3 ++) {
            bArr[i3] = (byte) (bArr[i3] ^ str1.charAt (i3 % i2));
        }
        i = "".length();
        while (i < bArr.length) {
            i = "".length() + 1;
        }
        return new String (bArr);
	}
    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
}
