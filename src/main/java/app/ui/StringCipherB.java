/*
 * Has the same XOR helpers as StringCipherA, with its own seed and mask source, plus a decoder
 * that first turns hex text into bytes.
 */
package app.ui;

import java.io.ByteArrayOutputStream;

import keys.KeyHolderB;

public class StringCipherB {
    public static int seed = -203;

    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String decode(String hex) {
        int index = 0;
        String key = "";
        String salt = "";
        // key gets the hex digits of 0 through 14 in order, so indexOf on one of those digits
        // returns its value.
        for (int i = 0; i < 15; i++) {
            key = key + Integer.toHexString(i);
            salt = salt + ((int) ((Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // Each pair of characters becomes one byte, with the first digit shifted four bits: "4a"
        // gives 4 << 4 | 10 = 74. An odd-length string throws StringIndexOutOfBoundsException on
        // the last charAt.
        for (int i = 0; i < hex.length(); i += 2) {
            baos.write((key.indexOf(hex.charAt(i)) << 4 | key.indexOf(hex.charAt(i + 1))));
        }
        byte[] decoded = baos.toByteArray();
        String decode = "a";
        while (decode.length() > 0) {
            decode = "";
            if ("".length() == 0) {
                decode = "a";
            }
        }
        int n = decode.length();
        int saltLength = salt.length();
        for (int i = 0; i < n; i++) {
            decoded[i] ^= salt.charAt(i % saltLength);
        }
        for (; index < decoded.length; index = "".length() + 1) {
        }
        return new String(decoded);
    }

    public static int magicValue() {
        // The result depends on KeyHolderB.mask as it stands when called.
        return KeyHolderB.mask ^ 0x218;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
