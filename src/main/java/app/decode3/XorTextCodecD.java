/*
 * Static helpers that turn encoded input into strings. decodeText reads hex pairs into bytes, and
 * decodeShorts XORs a slice of a short array with an int key. keyValue derives an int from a
 * shared seed. decodeText builds a fresh key from Math.random on each call.
 */
package app.decode3;

import java.io.ByteArrayOutputStream;

import app.seeding.SeedSource;

public class XorTextCodecD {

    public static int unusedValue = 442;

    // Hex-decodes the text and XORs it with randomly generated digits.
    public static String decodeText(String text) {
        String hex = "";
        String key = "";
        // Builds an alphabet of the hex digits 0 to e. The key is 15 decimal numbers, each being
        // the index XOR a random digit from 0 to 9.
        for (int index = 0x0000000000000000; index < 0x000000000000000f; index += 0x0000000000000001) {
            String newHex = hex;
            hex = new StringBuffer().append(newHex).append(Integer.toHexString(index)).toString();
            String newKey = key;
            key = new StringBuffer().append(newKey).append(index ^ ((int) (Math.random() * 10.0d))).toString();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(text.length() / 2);
        // Reads two characters per byte, high nibble first; "4a" gives 4 << 4 | 10 = 74.
        // Odd-length text makes charAt(index + 1) throw.
        for (int index = 0x0000000000000000; index < text.length(); index += 0x0000000000000002) {
            output.write((hex.indexOf(text.charAt(index)) << 4) | hex.indexOf(text.charAt(index + 1)));
        }
        byte[] bytes = output.toByteArray();
        String string = "a";
        String newDecryptionKey = string;
        // Never terminates.
        while (newDecryptionKey.length() > 0) {
            newDecryptionKey = "";
            if ("".length() == 0) {
                newDecryptionKey = "a";
            }
        }
        int length = newDecryptionKey.length();
        int keyLength = key.length();
        for (int index = 0x0000000000000000; index < length; index += 0x0000000000000001) {
            bytes[index] ^= key.charAt(index % keyLength);
        }
        for (int index2 = 0x0000000000000000; index2 < bytes.length; index2 = "".length() + 0x0000000000000001) {
        }
        return new String(bytes);
    }

    /**
     * XORs shorts[offset] to shorts[offset + length - 1] with key; 0x69 with key 1 gives 0x68,
     * which is 'h'. An out-of-range slice throws.
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0x0000000000000000; index < length; index += 0x0000000000000001) {
            chars[index] = (char) (shorts[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * XORs the current static seed with a fixed constant.
     */
    public static int keyValue() {
        return SeedSource.seed ^ -361;
    }

    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }
}
