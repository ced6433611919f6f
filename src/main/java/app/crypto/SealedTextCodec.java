/*
 * Static helpers that rebuild strings from stored data: decodeChars XORs a slice of shorts with a
 * key, readPacked turns hex pairs into bytes, and mask combines a constant with a field of an
 * imported class. No method depends on another or on call order.
 */
package app.crypto;

import androidx.browser.browseractions._u6dfu6e0u6e4u6e7u6e4;

import java.io.ByteArrayOutputStream;

public class SealedTextCodec {

    public static int offset = 552;

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String readPacked(String hex) {
        String digits = "";
        String key = "";
        int i = 0;
        // Builds the digit alphabet for values 0 to 14 and, in the same pass, a key made of
        // decimal strings of a random 0 to 9 value XORed with the index.
        for (; i < 15; i++) {
            digits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // Each pair of characters becomes one byte, high digit first, so "4a" gives 4 << 4 | 10 =
        // 74; an odd-length string throws on the last charAt.
        for (i = 0; i < hex.length(); i += 2) {
            int high = digits.indexOf(hex.charAt(i));
            int low = digits.indexOf(hex.charAt(i + 1));
            stream.write((high << 4) | low);
        }
        byte[] bytes = stream.toByteArray();

        // never ends: the string is always reset to "a"
        String copyExpr = "" + "a";
        while (("" + copyExpr).length() > 0) {
            copyExpr = "";
            if (("" + copyExpr).length() == 0) {
                copyExpr = "a";
            }
        }

        String sym = copyExpr;
        int keyLength = key.length();
        for (i = 0; i < sym.length(); i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLength));
        }

        for (int count = ("" + "a").length(); count < bytes.length; count = ("" + "a").length()) {
        }
        return new String(bytes);
    }

    public static int mask() {
        return -419 ^ _u6dfu6e0u6e4u6e7u6e4._ۨ۟ۦۣ;
    }

    /**
     * Each output char is the low 16 bits of arr[off + j] XOR key, so entry 0x42 with key 3 gives
     * 'A'.
     */
    public static String decodeChars(short[] arr, int off, int len, int key) {
        char[] chars = new char[len];
        for (int j = 0; j < chars.length; j++) {
            chars[j] = (char) (arr[off + j] ^ key);
        }
        return new String(chars);
    }
}
