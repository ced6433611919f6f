/*
 * Static helpers that decode hex text, or a slice of shorts XORed with a key, into strings.
 * keyValue derives an int from a static value in another class. decodeText builds its key from
 * Math.random each time it is called.
 */
package app.lazy;

import com.google.android.material.theme.overlay._u6dfu6e7u6e2u6e8u6e3;

import java.io.ByteArrayOutputStream;

public class XorTextCodecB {

    public static int unusedValue = 261;

    // Hex-decodes the text and XORs it with randomly generated digits.
    public static String decodeText(String text) {
        String hex = "";
        String key = "";
        // The alphabet holds the hex digits 0 to e, and the key concatenates 15 numbers, each
        // being the index XOR a random digit.
        for (int index = 0x0000000000000000; index < 0x000000000000000f; index += 0x0000000000000001) {
            hex += Integer.toHexString(index);
            key += (index ^ (int) (Math.random() * 10.0d));
        }
        // Never terminates.
        while (hex.length() > 0) {
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(text.length() / 2);
        // Each pair of characters gives one byte, high nibble first, so "4a" gives 74; odd-length
        // text throws.
        for (int index = 0x0000000000000000; index < text.length(); index += 0x0000000000000002) {
            output.write((hex.indexOf(text.charAt(index)) << 4) | hex.indexOf(text.charAt(index + 1)));
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // Byte i is XORed with key character i mod keyLength.
        for (int index = 0x0000000000000000; index < length; index += 0x0000000000000001) {
            bytes[index] ^= key.charAt(index % keyLength);
        }
        return new String(bytes);
    }

    /**
     * Builds the string from shorts[offset] onward, XORing each short with key.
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

    public static int keyValue() {
        return _u6dfu6e7u6e2u6e8u6e3._ۣۨۢۥ ^ -195;
    }
}
