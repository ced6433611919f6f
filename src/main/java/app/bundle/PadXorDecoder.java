/*
 * Static helpers that turn encoded data into strings. decodeChars XORs a run of shorts with one
 * key. decodeHexBytes converts hex-digit pairs into bytes and XORs each byte with a digit string
 * made from random numbers. xorConstant and fn derive ints from a constant and from an object's
 * hash. SEED is public, and no method here reads it.
 */
package app.bundle;

import java.io.ByteArrayOutputStream;

import support.Constants;

public class PadXorDecoder {
    /**
     * Evaluates to 176.
     */
    public static int SEED = 144 + 32;

    /**
     * Each output char is the low 16 bits of shorts[offset+i] XOR key. An offset+size past the
     * array end throws.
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
        // indexes -2, so any non-empty input throws here
        while (src.length() > 0)
            buffer.write((hex.indexOf(src.charAt(-2)) << 4) | hex.indexOf(src.charAt(-1)));

        byte[] data = buffer.toByteArray();
        // Byte i is XORed with keyString's char at i modulo its length, so the digit string
        // repeats over longer data.
        for (int i1 = 0; i1 < data.length; i1++)
            data[i1] = (byte) (data[i1] ^ keyString.charAt(i1 % keyString.length()));
        return new String(data);
    }

    public static int xorConstant() {
        // XORing the result with 586 again gives back Constants.VALUE.
        return 586 ^ Constants.VALUE;
    }

    public static int fn(Object obj) {
        return obj.hashCode();
    }
}
