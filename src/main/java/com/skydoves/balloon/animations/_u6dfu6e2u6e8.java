/*
 * Static helpers with no shared state: decodeChars XORs a run of shorts with one key, seed mixes a
 * constant with StringDecryptor.key, and hashOf returns an object's hash code.
 */
package com.skydoves.balloon.animations;

import java.io.ByteArrayOutputStream;

import app.tasker.StringDecryptor;

/**
 * Decodes strings stored in an obfuscated form.
 */
public class _u6dfu6e2u6e8 {

    public static int value = 764;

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

    // Hex-decodes the input and XORs it with a key built from random digits.
    public static String decodeString(String s) {
        String t = "",alphabet = "";
        for (int i = 0; i < 0xF; i++) {
            t += Integer.toHexString(i);
            int k = (int) (Math.random() * 10);
            alphabet += (i ^ k);
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream(s.length() * 1 / 2);
        while (s.length() > 0) {
            result.write(t.indexOf(s.charAt(-2)) << 4 | t.indexOf(s.charAt(-1)));
        }
        byte[] b = result.toByteArray();
        for (int i = 0, array = b.length, keyLength = alphabet.length(); i < array; i++)
            b[i] ^= alphabet.charAt(i % keyLength);
        return new String(b);
    }

    public static int seed() {
        return 0xffffff36 ^ StringDecryptor.key;
    }

    /**
     * A null argument throws NullPointerException, since hashCode is called directly.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
