package com.talrobex.daldator.data;

import java.io.ByteArrayOutputStream;

import datakeys.DataKeys;

public class DataStringDecoder {
    public static int seed = 640;

    // XORs each short of the given range with the key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Reads data[offset] through data[offset + length - 1]; the char cast keeps only the low
        // 16 bits of each XOR.
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (data[offset + i] ^ key);
        }
        return new String(output);
    }

    public static int keyValue() {
        return 0xfffffe4e ^ DataKeys.key;
    }

    public static int hashOf(Object value) {
        // A null value throws NullPointerException.
        return value.hashCode();
    }

    // Parses pairs of hex digits into bytes, then mixes them with random digits.
    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String randomDigits = "";
        for (int n = 0; n < 15; n++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            // Each entry is a random digit XOR n and can be two characters wide (9 ^ 6 = 15), so
            // the digit string changes length and content on every call.
            randomDigits = new StringBuffer().append(randomDigits).append((int) (Math.random() * 10) ^ n).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // hex needs an even length: with an odd one, charAt(n + 1) throws.
        for (int n = 0; n < hex.length(); n += 2) {
            stream.write(hexDigits.indexOf(hex.charAt(n)) << 4 | hexDigits.indexOf(hex.charAt(n + 1)));
        }
        byte[] bytes = stream.toByteArray();
        String marker = "a";
        // Never ends: marker is always set back to "a".
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int digitCount = randomDigits.length();
        for (int n = 0; n < length; n++) {
            bytes[n] ^= randomDigits.charAt(n % digitCount);
        }
        // Loops forever when there are at least two bytes.
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }
}
