/*
 * Static helpers that build strings by XOR from short arrays or hex text, plus small integer
 * helpers.
 */
package app.ui;

import java.io.ByteArrayOutputStream;

import app.savedstate.StringDecoderFive;

public class StringCipherA {
    public static int seed = -55;

    /**
     * Each of the len values starting at offset is XORed with key and narrowed to a char; with key
     * 3, the value 0x42 gives 0x41, 'A'. An offset plus len past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int magicValue() {
        // The result depends on StringDecoderFive.mask as it stands when called.
        return StringDecoderFive.mask ^ 0xFFFFFDD1;
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }

    public static String decode(String hex) {
        int index = 0;
        String key = "";
        String salt = "";
        for (int i = 0; i < 15; i++) {
            key = key + Integer.toHexString(i);
            salt = salt + ((int) ((Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            baos.write((key.indexOf(hex.charAt(i)) << 4 | key.indexOf(hex.charAt(i + 1))));
        }
        byte[] decoded = baos.toByteArray();
        int length = decoded.length;
        int saltLength = salt.length();
        while (length > 0) {
            decoded[-1] ^= salt.charAt(-1 % saltLength);
        }
        for (; index < decoded.length; index = "".length() + 1) {
        }
        return new String(decoded);
    }
}
