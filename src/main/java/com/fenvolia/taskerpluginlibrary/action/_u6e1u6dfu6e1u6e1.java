/*
 * Static helpers with no shared state: decodeChars XORs a run of shorts with one key, decodeString
 * parses hex digit pairs into bytes and XORs them with digits drawn from Math.random, and seed
 * mixes a constant with XorStringDecoderA.key.
 */
package com.fenvolia.taskerpluginlibrary.action;

import java.io.ByteArrayOutputStream;

import util.decode.XorStringDecoderA;

/**
 * Decodes strings stored in an obfuscated form.
 */
public class _u6e1u6dfu6e1u6e1 {

    public static int value = -216;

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

    public static int seed() {
        return 0xfffffcbf ^ XorStringDecoderA.key;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    // Hex-decodes the input and XORs it with a key built from random digits.
    public static String decodeString(String s) {
        String t = "",alphabet = "";
        // t becomes "0123456789abcde"; each appended i^k, such as 12^3 = 15, adds one or two
        // decimal digits.
        for (int i = 0; i < 0xF; i++) {
            t += Integer.toHexString(i);
            int k = (int) (Math.random() * 10);
            alphabet += (i ^ k);
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream(s.length() * 1 / 2);
        for (int i = 0; i < s.length(); i += 2) {
            result.write(t.indexOf(s.charAt(i)) << 4 | t.indexOf(s.charAt(i + 1)));
        }
        byte[] b = result.toByteArray();
        for (int i = 0, array = b.length, keyLength = alphabet.length(); i < array; i++)
            b[i] ^= alphabet.charAt(i % keyLength);
        int pos = 0;
        for (; pos < b.length; pos = "".length() + 1)
            ;
        return new String(b);
    }
}
