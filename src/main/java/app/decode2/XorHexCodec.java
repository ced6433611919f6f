/*
 * Static helpers that turn encoded data back into strings. decodeChars XORs a slice of a short
 * array with one key. decode parses a hex string into bytes alongside a key string built from
 * random digits on each call. getKey XORs a constant with a static field of another class, so its
 * result depends on that field at call time. hashOf forwards to hashCode.
 */
package app.decode2;

import com.google.android.material.theme.overlay._u6dfu6e7u6e2u6e8u6e3;

import java.io.ByteArrayOutputStream;

public class XorHexCodec {
    public static int KEY_A = 352;

    /**
     * Reads size entries starting at offset encryptedInt and XORs each with key, keeping 16 bits
     * as a char; for example, {0x44} with offset 0, size 1 and key 5 gives "A". An offset plus
     * size past the end of the array throws ArrayIndexOutOfBoundsException.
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

    public static int getKey() {
        return 0x3e0 ^ _u6dfu6e7u6e2u6e8u6e3._ۣۨۢۥ;
    }

    public static String decode(String targetStr) {
        // Hex digit table (0-e) and a random key
        String table = "", encKey = "";
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            // Each step appends the decimal text of i XOR a random digit from 0 to 9, so the key
            // differs between calls and its length varies; for example, i = 12 with digit 3
            // appends "15".
            encKey += i ^ ((int) (Math.random() * 10));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(targetStr.length() / 2);
        // Each pair of characters forms one byte, the first digit being the high nibble; for
        // example, "41" gives (4 << 4) | 1 = 0x41. An odd-length input throws at the last pair.
        for (int i2 = 0; i2 < targetStr.length(); i2 += 2) {
            bos.write((table.indexOf(targetStr.charAt(i2)) << 4) | table.indexOf(targetStr.charAt(i2 + 1)));
        }
        byte[] encrypted = bos.toByteArray();
        // This loop never exits
        String a = "a";
        while (true) {
            if (a.length() <= 0) {
                break;
            }
            a = "";
            if (("").length() == 0) {
                a = "a";
            }
        }
        int length = a.length();
        int keyLength = encKey.length();
        for (int i3 = 0; i3 < length; i3++) {
            encrypted[i3] = (byte) (encrypted[i3] ^ encKey.charAt(i3 % keyLength));
        }
        for (int i4 = 0; i4 < encrypted.length; i4 = ("").length() + 1) {
        }
        // The bytes are turned into text with the platform default charset.
        return new String(encrypted);
    }
}
