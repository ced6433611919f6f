/*
 * Static string helpers. decodeChars XORs a run of shorts with an int key to build characters, and
 * decodeString turns a hex digit string into bytes alongside a digit string drawn from
 * Math.random. computeKey XORs a constant with Seeds.key, and hashOf forwards to hashCode.
 */
package app.barcode;

import java.io.ByteArrayOutputStream;

import app.seeds.Seeds;

public class TextDecoder {
    public static int seed = -0x1a9;

    /**
     * Reads chars[offset] through chars[offset + len - 1], so offset + len must not exceed the
     * array length; the cast keeps the low 16 bits, e.g. 0x61 with key 0x20 gives 0x41.
     */
    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] decodedChars = new char[len];
        for (int i = 0; i < len; i++) {
            decodedChars[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(decodedChars);
    }

    public static String decodeString(String encrypted) {
        int index = 0;
        String hexEncoded = "";
        String seed = "";
        // Fifteen passes build the lookup "0123456789abcde", where each digit's index equals its
        // value, and append one random digit XORed with the pass number to seed.
        for (int i = 0; i < 15; i++) {
            hexEncoded = hexEncoded + Integer.toHexString(i);
            seed = seed + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encrypted.length() / 2);

        for (int i = 0; i < encrypted.length(); i += 2) {
            // Each pair of characters becomes one byte, high digit first: "4a" gives 4 << 4 | 10 =
            // 74; an odd-length input throws once charAt(i + 1) runs past the end.
            int hex = hexEncoded.indexOf(encrypted.charAt(i)) << 4 | hexEncoded.indexOf(encrypted.charAt(i + 1));
            baos.write(hex);
        }

        byte[] encryptedData = baos.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int markerLength = marker.length();
        int seedLength = seed.length();
        for (int i = 0; i < markerLength; i++) {
            encryptedData[i] ^= seed.charAt(i % seedLength);
        }
        for (; index < encryptedData.length; index = "".length() + 1) {
        }
        return new String(encryptedData);
    }

    /**
     * Throws NullPointerException for a null argument, since it calls hashCode directly.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * The result follows Seeds.key as read at call time.
     */
    public static int computeKey() {
        return 0xfffffdc8 ^ Seeds.key;
    }

}
