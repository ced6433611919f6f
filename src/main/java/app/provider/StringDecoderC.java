/*
 * Static helpers for rebuilding strings from encoded data: decode XORs a slice of shorts with an
 * int key into chars, decodeHex starts by turning pairs of hex digits into bytes, mixedSeed XORs
 * 0x30b with a constant read from _u6e0u6e2u6e5u6df, and hashOf returns the argument's hashCode.
 */
package app.provider;

import j$.util._u6e0u6e2u6e5u6df;

import java.io.ByteArrayOutputStream;

public class StringDecoderC {
    public static int seed = 691;

    public static int mixedSeed() {
        return 0x30b ^ _u6e0u6e2u6e5u6df._ۣۨ۠ۦ;
    }

    // XORs each value of the slice with the key.
    public static String decode(short[] data, int offset, int length, int key) {
        int index = 0;
        char[] chars = new char[length];
        while (index < length) {
            // The cast keeps the low 16 bits of the XOR, so element 0x61 with key 0x20 gives 0x41.
            chars[index] = (char) (data[offset + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    public static String decodeHex(String input) {
        int index = 0;
        String alphabet = "";
        String keyDigits = "";
        // Hex alphabet and a random digit key are rebuilt on each call.
        for (int pos = 0; pos < 15; pos++) {
            alphabet = alphabet + Integer.toHexString(pos);
            keyDigits = keyDigits + (((int) (Math.random() * 10.0d) ^ pos) + "");
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        for (int pos = 0; pos < input.length(); pos += 2) {
            // The first digit of each pair is the high nibble and the second is the low one, so
            // "3c" gives (3 << 4) | 12 = 60. An odd-length input throws
            // StringIndexOutOfBoundsException on its last pair.
            byteArrayOutputStream.write((alphabet.indexOf(input.charAt(pos)) << 4) | alphabet.indexOf(input.charAt(pos + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int count = byteArray.length;
        int keyLength = keyDigits.length();
        while (count > 0) {
            byteArray[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; index < byteArray.length; index = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }
}
