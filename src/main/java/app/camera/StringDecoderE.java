/*
 * Static string helpers. xorChars XORs a slice of a short array with one key. decodeString reads
 * hex text into bytes and XORs them with a key string of random digits. keyMask XORs a constant
 * with SettingsKeys.KEY_E.
 */
package app.camera;

import java.io.ByteArrayOutputStream;

import app.ui.settings.SettingsKeys;

public class StringDecoderE {
	public static int seedE = 394;
	public static String xorChars(short[] data, int offset, int length, int key) {
    char[] cArr = new char[length];
    for (int i = 0; length > 0; length --) {
        // Each short is XORed with key and narrowed to a char. Reading past data's end throws
        // ArrayIndexOutOfBoundsException.
        cArr[i] = (char) (data[i + offset] ^ key);
        i ++;
    }
    return new String(cArr);
	}
	public static int hashOf(Object obj) {
    // A null obj throws NullPointerException.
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
        // Each character pair becomes one byte, high digit shifted four bits OR low digit: "3a"
        // gives 58. Odd-length input throws at charAt(i + 1).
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
    return new String(bArr);
	}
	public static int keyMask() {
		return 0xfffffdd6 ^ SettingsKeys.KEY_E;
	}
}
