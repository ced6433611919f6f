/*
 * Static helpers that build strings from hex text or from a slice of shorts, plus a derived int
 * key. decodeText combines a hex alphabet with a key it rebuilds from Math.random on each call.
 */
package app.decode3;

import com.google.firebase.provider._u6dfu6dfu6e3u6e3u6df;

import java.io.ByteArrayOutputStream;

public class XorTextCodecE {

    public static int unusedValue = -108;

    public static String decodeText(String text) {
        String hex = "";
        String key = "";
        // The alphabet holds the hex digits 0 to e. Each key part is the index XOR a random digit,
        // written in decimal.
        for (int index = 0x0000000000000000; index < 0x000000000000000f; index += 0x0000000000000001) {
            hex += Integer.toHexString(index);
            key += (index ^ (int) (Math.random() * 10.0d));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(text.length() / 2);
        // Throws for any non-empty text.
        while (text.length() > 0) {
            output.write((hex.indexOf(text.charAt(-2)) << 4) | hex.indexOf(text.charAt(-1)));
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // Key characters are digits with codes 48 to 57, and they repeat every keyLength bytes.
        for (int index = 0x0000000000000000; index < length; index += 0x0000000000000001) {
            bytes[index] ^= key.charAt(index % keyLength);
        }
        return new String(bytes);
    }

    /**
     * Each char is the short at offset + index XOR key; an out-of-range slice throws.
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
     * XORs a static int held by another class with a fixed constant.
     */
    public static int keyValue() {
        return _u6dfu6dfu6e3u6e3u6df._۠ۦۤ۟ ^ -645;
    }
}
