/*
 * Static string-decoding helpers. decodeChars XORs a slice of a short array with one key. decode
 * parses a hex string into bytes alongside a key string built from random digits on each call.
 * getKey XORs a constant with a static field of another class, so its value follows that field.
 * hashOf forwards to hashCode.
 */
package app.decode2;

import androidx.camera.core.impl.utils.u6e6u6dfu6dfu6e0;

import java.io.ByteArrayOutputStream;

public class XorHexCodecLegacy {
    public static int KEY_C = -151;

    /**
     * Reads size entries starting at encryptedInt and XORs each with key; for example, {0x44} with
     * offset 0, size 1 and key 5 gives "A", and reading past the end of the array throws.
     */
    public static String decodeChars(short[] chars, int encryptedInt, int size, int key) {
        char[] decrypted = new char[size];
        for (int i = 0; i < size; i++) {
            decrypted[i] = (char) (chars[encryptedInt + i] ^ key);
        }
        return new String(decrypted);
    }

    public static int getKey() {
        return 0xfffffe51 ^ u6e6u6dfu6dfu6e0._۠ۢۦۣ;
    }

    public static String decode(String targetStr) {
        // Hex digit table (0-e) and a random key
        String table = "", encKey = "";
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            // Appends the decimal text of i XOR a random digit from 0 to 9, so the key changes
            // from call to call.
            encKey += i ^ ((int) (Math.random() * 10));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(targetStr.length() / 2);
        for (int i2 = 0; i2 < targetStr.length(); i2 += 2) {
            // Each character pair becomes one byte, high nibble first; for example, "41" gives
            // 0x41, and an odd-length input throws at the last pair.
            bos.write((table.indexOf(targetStr.charAt(i2)) << 4) | table.indexOf(targetStr.charAt(i2 + 1)));
        }
        byte[] encrypted = bos.toByteArray();
        int length = encrypted.length;
        int keyLength = encKey.length();
        // Index -1 is out of bounds, so non-empty input throws here
        while (length > 0) {
            encrypted[-1] ^= encKey.charAt(-1 % keyLength);
        }
        for (int i3 = 0; i3 < encrypted.length; i3 = ("").length() + 1) {
        }
        return new String(encrypted);
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }
}
