/*
 * Static helpers that turn encoded data into strings. decodeChars XORs a run of shorts with one
 * key. decodeHexBytes first parses hex-digit pairs into bytes. xorConstant and fn derive ints from
 * a constant field and from an object's hash. SEED is public, and no method here reads it.
 */
package app.state;

import j$.util._u6e0u6e2u6e5u6df;

import java.io.ByteArrayOutputStream;

public class ByteXorDecoder {
    /**
     * Evaluates to 425.
     */
    public static int SEED = 211 + 214;

    /**
     * Reads size shorts from offset. Each char is the low 16 bits of short XOR key: 0x30 ^ 1 gives
     * '1'.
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

    public static int fn(Object obj) {
        // Returns the object's hash code; a null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static int xorConstant() {
        // XORing the result with 0x5b again recovers the field's value.
        return 0x5b ^ _u6e0u6e2u6e5u6df._ۣۨ۠ۦ;
    }
}
