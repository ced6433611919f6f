/*
 * Converts data back into strings. decodeShorts XORs a slice of shorts with one key, and
 * decodeString reads hex digit pairs into bytes. generateKeyB derives a key from a constant of
 * another class, and hashObject returns an object's hash.
 */
package app.handlers2;

import java.io.ByteArrayOutputStream;

import app.keys.XorKeyConstantsA;

public class XorStringDecoderB {

    public static int B_SALT = -738;

    public static int generateKeyB() {
        // The literal is XORed with XorKeyConstantsA.BASE, so the result follows that constant.
        return 0x33f ^ XorKeyConstantsA.BASE;
    }

    /**
     * Each char is data[offset + i] ^ key. For example, 100 ^ 3 = 103, which is 'g'.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashObject(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static String decodeString(String hexString) {
        // Hex digit table and a random key string
        String map_hex = "", map_xor = "";
        // map_hex gets the hex digits 0 to 9 and a to e. For each i, map_xor appends a random
        // digit from 0 to 9 XORed with i, written in decimal, so its length is between 15 and 30.
        for (int i = 0; i < 15; i++) {
            map_hex += Integer.toHexString(i);
            map_xor += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);

        // Convert hex string back to byte array
        for (int i = 0; i < hexString.length(); i += 2) {
            int high = map_hex.indexOf(hexString.charAt(i));
            int low = map_hex.indexOf(hexString.charAt(i + 1));
            // A pair such as 4a gives (4 << 4) | 10 = 74. If the input has odd length, charAt(i +
            // 1) throws StringIndexOutOfBoundsException.
            baos.write((high << 4) | low);
        }

        byte[] data = baos.toByteArray();

        String str = "a";
        while (str.length() > 0) {
            str = "";
            if ("".length() == 0) {
                str = "a";
            }
        }
        int length = str.length();
        int keyLen = map_xor.length();
        for (int i = 0; i < length; i++) {
            data[i] ^= map_xor.charAt(i % keyLen);
        }
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

}
