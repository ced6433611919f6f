/*
 * Static string-decoding helpers. decodeChars XORs a slice of a short array with a single key.
 * decode parses a hex string into bytes and XORs each byte with a key string built from random
 * digits on each call. getKey XORs a constant with XorStringDecoder.KEY.
 */
package app.decode2;

import java.io.ByteArrayOutputStream;

import app.crypto2.XorStringDecoder;

public class XorHexCodecAlt {
    public static int KEY_B = 577;

    /**
     * Reads size entries from offset encryptedInt; for example, {0x44} with offset 0, size 1 and
     * key 5 gives "A".
     */
    public static String decodeChars(short[] chars, int encryptedInt, int size, int key) {
        char[] decrypted = new char[size];
        for (int i = 0; i < size; i++) {
            decrypted[i] = (char) (chars[encryptedInt + i] ^ key);
        }
        return new String(decrypted);
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }

    public static String decode(String targetStr) {
        // Hex digit table (0-e) and a random key
        String table = "", encKey = "";
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            encKey += i ^ ((int) (Math.random() * 10));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(targetStr.length() / 2);
        for (int i2 = 0; i2 < targetStr.length(); i2 += 2) {
            // Each character pair is one byte, high nibble first; for example, "41" gives 0x41.
            bos.write((table.indexOf(targetStr.charAt(i2)) << 4) | table.indexOf(targetStr.charAt(i2 + 1)));
        }
        byte[] encrypted = bos.toByteArray();
        int length = encrypted.length;
        int keyLength = encKey.length();
        for (int i3 = 0; i3 < length; i3++) {
            // The key repeats cyclically; with a 20-character key, byte 21 is XORed with key
            // character 1.
            encrypted[i3] = (byte) (encrypted[i3] ^ encKey.charAt(i3 % keyLength));
        }
        for (int i4 = 0; i4 < encrypted.length; i4 = ("").length() + 1) {
        }
        return new String(encrypted);
    }

    public static int getKey() {
        return 0x12e ^ XorStringDecoder.KEY;
    }
}
