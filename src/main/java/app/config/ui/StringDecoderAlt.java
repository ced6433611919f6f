package app.config.ui;

import java.io.ByteArrayOutputStream;

import barcode.model.XorStringDecoder;

/**
 * Static helpers that turn encoded data into strings: shorts XORed with a key, and pairs of hex
 * characters turned into bytes. There is also an XOR-derived constant and a hash pass-through. The
 * methods share no state apart from the public constantValue field.
 */
public class StringDecoderAlt {
    public static int constantValue = -804;

    public static int getXorConstant() {
        return 579 ^ XorStringDecoder.key;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Each of the count shorts from offset onward is XORed with key and cast to a char. For
     * example, {5, 6} with offset 0, count 2 and key 4 gives chars 1 and 2. offset + count must
     * stay within sArr.
     */
    public static String shortsToString(short[] sArr, int offset, int count, int key) {
        char[] cArr = new char[count];
        for (int i = 0; i < count; i++) {
            cArr[i] = (char) (sArr[offset + i] ^ key);
        }
        return new String(cArr);
    }

    public static String decode(String str) {
        String str2 = "";
        String str3 = "";
        // str2 collects the hex digits of 0 to 14, so indexOf maps a digit to its value. str3
        // collects each index XORed with a random digit, so it differs from call to call.
        for (int i = 0; i < 15; i++) {
            str2 = str2 + Integer.toHexString(i);
            str3 = str3 + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Each pair of characters becomes one byte, with the first giving the high four bits and
        // the second the low four. For example, "1a" gives (1 << 4) | 10 = 26. An odd-length input
        // makes the last charAt(i2 + 1) throw.
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            byteArrayOutputStream.write((str2.indexOf(str.charAt(i2)) << 4) | str2.indexOf(str.charAt(i2 + 1)));
        }
        byte[] b = byteArrayOutputStream.toByteArray();
        String a = "a";
        while (a.length() > 0) {
            a = "";
            while (true) {
                if ("".length() == 0) {
                    a = "a";
                }
                if ("".length() == 0) {
                    break;
                }
            }
        }
        int length = a.length();
        int len = str3.length();
        for (int i3 = 0; i3 < length; i3++) {
            b[i3] = (byte) (b[i3] ^ str3.charAt(i3 % len));
        }
        for (int i4 = 0; i4 < b.length; i4 = "".length() + 1) {
        }
        // The bytes are turned into text with the platform default charset.
        return new String(b);
    }
}
