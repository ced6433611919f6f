/*
 * Static helpers: decodeShorts maps shorts to characters by XOR, hashOf forwards to hashCode, and
 * mask XORs a constant with SeedTable.seed, which is read on each call.
 */
package util;

import seeds.SeedTable;

public class StringCodecB {
    public static int seed = 667;

    public static int mask() {
        return 0xfffffcb5 ^ SeedTable.seed;
    }

    public static int hashOf(Object t) {
        // A null argument throws NullPointerException.
        return t.hashCode();
    }

    /**
     * Each of length shorts from offset is XORed with seed: 0x44 with 5 gives 'A'.
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int seed) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (shorts[offset + i] ^ seed);
        }
        return new String(chars);
    }

    public static String decodeString(String str) {
        int k = 0;
        int i;
        String alphabet = "";
        String mask = "";
        for (i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            mask += (int) (Math.random() * 10) ^ i;
        }

        while (alphabet.length() > 0) {}

        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(str.length() / 2);
        // Each pair of characters yields one byte, high nibble first, each valued by its index in
        // alphabet.
        for (i = 0; i < str.length(); i += 2) {
            baos.write((alphabet.indexOf(str.charAt(i)) << 4)
                    | alphabet.indexOf(str.charAt(i + 1)));
        }

        byte[] bytes = baos.toByteArray();
        // Byte i is XORed with mask character i % k, so mask repeats cyclically over the bytes.
        for (i = 0, k = mask.length(); i < bytes.length; i++) {
            bytes[i] ^= mask.charAt(i % k);
        }

        return new String(bytes);
    }
}
