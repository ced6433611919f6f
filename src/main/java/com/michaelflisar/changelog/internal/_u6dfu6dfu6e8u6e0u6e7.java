/*
 * Static helpers with no shared state: decodeChars XORs a run of shorts with one key, decodeString
 * parses hex digit pairs into bytes with a key built from Math.random digits, and seed mixes a
 * constant with a static field of _u6dfu6e3u6e3u6e0u6e7.
 */
package com.michaelflisar.changelog.internal;

import android.os._u6dfu6e3u6e3u6e0u6e7;

import java.io.ByteArrayOutputStream;

/**
 * Decodes strings stored in an obfuscated form.
 */
public class _u6dfu6dfu6e8u6e0u6e7 {

    public static int value = 969;

    // Hex-decodes the input and XORs it with a key built from random digits.
    public static String decodeString(String s) {
        String t = "",alphabet = "";
        // t becomes "0123456789abcde"; the key gains one or two decimal digits per index, e.g.
        // 12^3 = 15 adds "15".
        for (int i = 0; i < 0xF; i++) {
            t += Integer.toHexString(i);
            int k = (int) (Math.random() * 10);
            alphabet += (i ^ k);
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream(s.length() * 1 / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Two characters are read per step, so s needs an even length; "4" then "1" gives
            // (4<<4)|1 = 0x41.
            result.write(t.indexOf(s.charAt(i)) << 4 | t.indexOf(s.charAt(i + 1)));
        }
        byte[] b = result.toByteArray();
        String a = "a";
        while (a.length() > 0) {
            a = "";
            if ("".length() == 0)
                a = "a";
        }
        for (int i = 0, count = a.length(), keyLength = alphabet.length(); i < count; i++)
            b[i] ^= alphabet.charAt(i % keyLength);
        int pos = 0;
        for (; pos < b.length; pos = "".length() + 1)
            ;
        return new String(b);
    }

    public static int seed() {
        return 0x225 ^ _u6dfu6e3u6e3u6e0u6e7._ۣ۟ۧۡ۟;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Example: chars {0x41}, offset 0, length 1, key 1 gives "@"; offset plus length must not pass
     * the array end.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }
}
