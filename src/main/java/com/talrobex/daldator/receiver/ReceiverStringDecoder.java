package com.talrobex.daldator.receiver;

import androidx.work.impl.u6e6u6e6u6e1u6e0;

import java.io.ByteArrayOutputStream;

public class ReceiverStringDecoder {
    public static int seed = 153;

    // XORs each short of the given range with the key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Indexes offset to offset + length - 1; going past the end of data throws
        // ArrayIndexOutOfBoundsException.
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (data[offset + i] ^ key);
        }
        return new String(output);
    }

    public static int keyValue() {
        return 0x299 ^ u6e6u6e6u6e1u6e0._۟ۧ۠۠ۢ;
    }

    // Parses pairs of hex digits into bytes, then mixes them with random digits.
    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String randomDigits = "";
        for (int n = 0; n < 15; n++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            // Digits are random and XORed with n, so entries like 8 ^ 7 = 15 add two characters,
            // and the string differs on every call.
            randomDigits = new StringBuffer().append(randomDigits).append((int) (Math.random() * 10) ^ n).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // An odd-length hex string makes charAt(n + 1) throw.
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
        // Throws NullPointerException when value is null.
        return value.hashCode();
    }
}
