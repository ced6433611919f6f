/*
 * Static helpers that turn encoded data into strings. decodeChars XORs a run of shorts with one
 * key. decodeHexBytes first parses pairs of hex digits into bytes. xorConstant and fn derive ints
 * from a constant and from an object's hash. The public SEED is not read by any method here.
 */
package app.bundle;

import java.io.ByteArrayOutputStream;

import shared.Constants;

public class HexXorDecoderTwo {
    /**
     * Evaluates to 344.
     */
    public static int SEED = 144 + 200;

    /**
     * Reads shorts offset to offset+size-1. Each char is the low 16 bits of short XOR key: 0x41 ^
     * 1 gives 'B'.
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

        // The buffer starts at half the input length because each pair of characters yields one
        // byte.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(src.length() / 2);

        for (int j = 0; j < src.length(); j += 2)
            buffer.write((hex.indexOf(src.charAt(j)) << 4) | hex.indexOf(src.charAt(j + 1)));

        byte[] data = buffer.toByteArray();
        int length = data.length;
        // indexes -1, so any non-empty result throws here
        while (length > 0)
            data[-1] = (byte) (data[-1] ^ keyString.charAt(-1 % keyString.length()));

        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    public static int xorConstant() {
        // XORing the result with 945 again recovers Constants.VALUE.
        return 945 ^ Constants.VALUE;
    }

    public static int fn(Object obj) {
        // Returns the object's hash code; a null obj throws NullPointerException.
        return obj.hashCode();
    }
}
