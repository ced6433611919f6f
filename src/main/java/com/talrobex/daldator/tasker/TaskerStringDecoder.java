package com.talrobex.daldator.tasker;

import java.io.ByteArrayOutputStream;

import taskerkeys.TaskerKeys;

public class TaskerStringDecoder {
    public static int seed = -913;

    // XORs each short of the given range with the key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // The range data[offset] to data[offset + length - 1] must lie inside data.
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (data[offset + i] ^ key);
        }
        return new String(output);
    }

    public static int keyValue() {
        return 0x314 ^ TaskerKeys.key;
    }

    // Parses pairs of hex digits into bytes, then mixes them with random digits.
    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String randomDigits = "";
        for (int n = 0; n < 15; n++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            // Each entry is a random digit XOR n, sometimes two characters wide (9 ^ 5 = 12),
            // redrawn on every call.
            randomDigits = new StringBuffer().append(randomDigits).append((int) (Math.random() * 10) ^ n).toString();
        }
        // Never ends: hexDigits is never empty.
        while (hexDigits.length() > 0) {}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (int n = 0; n < hex.length(); n += 2) {
            // Each pair of hex characters forms one byte; an odd length throws.
            stream.write(hexDigits.indexOf(hex.charAt(n)) << 4 | hexDigits.indexOf(hex.charAt(n + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int digitCount = randomDigits.length();
        for (; index < length; index++) {
            // The digit string wraps by index % digitCount, e.g. with 17 digits byte 20 uses digit
            // 3.
            bytes[index] ^= randomDigits.charAt(index % digitCount);
        }
        return new String(bytes);
    }

    public static int hashOf(Object value) {
        // A null value throws NullPointerException.
        return value.hashCode();
    }
}
