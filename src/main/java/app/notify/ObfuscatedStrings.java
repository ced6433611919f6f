/*
 * Static helpers that rebuild strings from stored data: decode reads hex-digit pairs into bytes
 * and XORs them with a key string, while decodeChars XORs a slice of shorts with one int key.
 */
package app.notify;

import java.io.ByteArrayOutputStream;

import constants.Constants;

public class ObfuscatedStrings {
    public static int CODE = -653;

    public static String decode(String encoded) {
        int index = 0;
        String hexChars = "";
        String keyChars = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keyChars += i ^ (int) (Math.random() * 10);
        }
        // Each pair of input characters gives one byte, so the output holds length/2 bytes; an
        // odd-length input throws StringIndexOutOfBoundsException at charAt(i + 1).
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            out.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= keyChars.charAt(i % keyChars.length());
        }
        // Never finishes once two or more bytes were decoded
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    // XORs each value of the given range with the key
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Example: data {72, 73}, offset 0, length 2, key 1 gives chars 73 and 72, the string
        // "IH"; offset + length past the array end throws ArrayIndexOutOfBoundsException.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int hash(Object o) {
        // Throws NullPointerException for a null argument.
        return o.hashCode();
    }

    public static int constant() {
        // XOR with 0xFFFFFDC2 flips the bits set in that mask, so applying the same XOR again
        // restores Constants.VALUE.
        return Constants.VALUE ^ 0xFFFFFDC2;
    }
}
