/*
 * Static helpers that turn encoded data into strings. decodeChars XORs a run of shorts with one
 * int key. decodeHexBytes reads pairs of hex digits into bytes, then XORs bytes with a digit
 * string built from random numbers. xorConstant and fn return ints derived from a constant and
 * from an object's hash. The public SEED is the only state, and no method here reads it.
 */
package app.bundle;

import java.io.ByteArrayOutputStream;

import common.Constants;

public class HexXorDecoder {
    /**
     * Evaluates to 276.
     */
    public static int SEED = 144 + 132;

    /**
     * Reads size shorts starting at offset, so offset+size past the array end throws. Each char is
     * the low 16 bits of short XOR key: for example, 0x61 ^ 3 gives 0x62, which is 'b'.
     */
    public static String decodeChars(short[] shorts, int offset, int size, int key) {
        char[] chars = new char[size];
        for (int i = 0; i < size; i++)
            chars[i] = (char) (shorts[offset + i] ^ key);

        return new String(chars);
    }

    public static String decodeHexBytes(String src) {
        String hex = "";
        String keyString = "";

        // hex holds the digits "0" to "e"; keyString is random
        for (int i = 0; i < 0xf; i++) {
            hex += Integer.toHexString(i);
            keyString += (i ^ (int) (Math.random() * 10));
        }

        // Two source characters make one byte, so half the input length is the final size.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(src.length() / 2);

        for (int j = 0; j < src.length(); j += 2)
            buffer.write((hex.indexOf(src.charAt(j)) << 4) | hex.indexOf(src.charAt(j + 1)));

        byte[] data = buffer.toByteArray();
        String key = "a";
        // key is set back to "a" on every pass, so this loop does not end
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0)
                key = "a";
        }

        for (int i1 = 0; i1 < key.length(); i1++)
            data[i1] = (byte) (data[i1] ^ keyString.charAt(i1 % keyString.length()));

        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    public static int xorConstant() {
        // XORing the result with the same mask again gives back Constants.VALUE.
        return 0xFFFFFF5F ^ Constants.VALUE;
    }

    public static int fn(Object obj) {
        // Returns the object's hash code; a null obj throws NullPointerException.
        return obj.hashCode();
    }
}
