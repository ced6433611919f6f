package app.signin;

import java.io.ByteArrayOutputStream;

import app.util.XorConstants;

/**
 * Static helpers that turn encoded data into strings: a hex-pair decoder with an XOR pass, and
 * shorts XORed with a key. There is also a hash pass-through and an XOR-derived constant, and the
 * methods share no state apart from constantValue.
 */
public class StringDecoder {
    public static int constantValue = -529;

    public static String decode(String str) {
        String str2 = "";
        String str3 = str2;
        // str2 collects the hex digits of 0 to 14, so indexOf maps a digit to its value. str3
        // collects each index XORed with a random digit, so it changes from call to call.
        for (int i = 0; i < 15; i++) {
            str2 = str2 + Integer.toHexString(i);
            str3 = str3 + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            byteArrayOutputStream.write((str2.indexOf(str.charAt(-2)) << 4) | str2.indexOf(str.charAt(-1)));
        }
        byte[] b = byteArrayOutputStream.toByteArray();
        int length = b.length;
        int len = str3.length();
        // Each byte is XORed with a character of str3, cycling through it by index modulo its
        // length.
        for (int i2 = 0; i2 < length; i2++) {
            b[i2] = (byte) (b[i2] ^ str3.charAt(i2 % len));
        }
        return new String(b);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Each short from offset onward is XORed with key and cast to a char, count times. offset +
     * count must not pass the end of the array.
     */
    public static String shortsToString(short[] sArr, int offset, int count, int key) {
        char[] cArr = new char[count];
        for (int i = 0; i < count; i++) {
            cArr[i] = (char) (sArr[offset + i] ^ key);
        }
        return new String(cArr);
    }

    public static int getXorConstant() {
        // The result depends on XorConstants.xorKey, which is read on every call.
        return 0xfffffecb ^ XorConstants.xorKey;
    }
}
