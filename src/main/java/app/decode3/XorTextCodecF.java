/*
 * Static helpers that decode hex text, or a slice of shorts XORed with a key, into strings.
 * keyValue derives an int from a shared seed. decodeText rebuilds its key from Math.random on
 * every call, so equal inputs can give different outputs.
 */
package app.decode3;

import java.io.ByteArrayOutputStream;

import app.mixing.MixSeed;

public class XorTextCodecF {

    public static int unusedValue = -130;

    // Hex-decodes the text and XORs it with randomly generated digits.
    public static String decodeText(String text) {
        String hex = "";
        String key = "";
        for (int index = 0x0000000000000000; index < 0x000000000000000f; index += 0x0000000000000001) {
            hex += Integer.toHexString(index);
            key += (index ^ (int) (Math.random() * 10.0d));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(text.length() / 2);
        // Two characters make one byte, high nibble first; "4a" gives 74. Text of odd length
        // throws.
        for (int index2 = 0x0000000000000000; index2 < text.length(); index2 += 0x0000000000000002) {
            output.write((hex.indexOf(text.charAt(index2)) << 4) | hex.indexOf(text.charAt(index2 + 1)));
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // Byte i is XORed with key character i mod keyLength, and those characters are the digits
        // '0' to '9'.
        for (int index3 = 0x0000000000000000; index3 < length; index3 += 0x0000000000000001) {
            bytes[index3] ^= key.charAt(index3 % keyLength);
        }
        for (int index4 = 0x0000000000000000; index4 < bytes.length; index4 = "".length() + 0x0000000000000001) {
        }
        return new String(bytes);
    }

    /**
     * Reads length shorts from offset and XORs each with key; 0x69 with key 1 gives 'h'.
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0x0000000000000000; index < length; index += 0x0000000000000001) {
            chars[index] = (char) (shorts[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Depends only on the current value of MixSeed.seed.
     */
    public static int keyValue() {
        return MixSeed.seed ^ 0x63;
    }
}
