package com.talrobex.daldator.service.tv;

import java.io.ByteArrayOutputStream;

import app.text2.XorStringDecoder;

public class TvServiceStringDecoder {
    public static int seed = 88;

    // XORs each short of the given range with the key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Each output char is data[offset + i] XOR key, cut to 16 bits; the range must lie inside
        // data.
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (data[offset + i] ^ key);
        }
        return new String(output);
    }

    public static int keyValue() {
        return 0x90 ^ XorStringDecoder.key;
    }

    // Parses pairs of hex digits into bytes, then mixes them with random digits.
    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String randomDigits = "";
        for (int n = 0; n < 15; n++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            // Every call draws new random digits, and XOR with n can give two-digit entries (9 ^ 4
            // = 13), so the length varies.
            randomDigits = new StringBuffer().append(randomDigits).append((int) (Math.random() * 10) ^ n).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // Two hex characters form one byte, so hex must have an even length.
        for (int n = 0; n < hex.length(); n += 2) {
            stream.write(hexDigits.indexOf(hex.charAt(n)) << 4 | hexDigits.indexOf(hex.charAt(n + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int digitCount = randomDigits.length();
        // Fails on the first pass: index -1 is out of bounds.
        while (length > 0) {
            bytes[-1] ^= randomDigits.charAt(-1 % digitCount);
        }
        // Loops forever when there are at least two bytes.
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int hashOf(Object value) {
        // A null value throws NullPointerException.
        return value.hashCode();
    }
}
