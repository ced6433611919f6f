package app.util6;

import android.support.v4.media.session._u6e3u6e1u6e3u6e1;

import java.io.ByteArrayOutputStream;

/**
 * XOR helpers for strings held as hex text or as {@code short} arrays.
 *
 * @see XorStringUtil#decodeChars(short[], int, int, int)
 * @see XorStringUtil#decodeString(String)
 */
public class XorStringUtil {

    public static int base = -0x72;

    /**
     * Decodes a character sequence from an obfuscated short array.
     *
     * <p>Each element of the input array is XOR-decrypted with the given key
     * before being cast to a character.</p>
     *
     * @param data      the obfuscated short values
     * @param startIdx  starting index within {@code data}
     * @param length    number of characters to decode
     * @param xorKey    the XOR key per character
     * @return the decoded string
     */
    public static String decodeChars(short[] data, int startIdx, int length, int xorKey) {
        // A length of 0 yields an empty string; a negative length throws
        // NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Needs startIdx + length no greater than data.length; the XOR result keeps its low 16
            // bits, e.g. 0x48 ^ 0x20 gives 0x68, 'h'.
            chars[i] = (char) (data[startIdx + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Hex-decodes the input and XORs the bytes with a randomly generated key.
     *
     * <p>Any non-empty input fails with a {@link StringIndexOutOfBoundsException},
     * since its characters are read at negative indices.</p>
     *
     * @param encoded the encoded hex string
     * @return the decoded string
     */
    public static String decodeString(String encoded) {
        // Generate hex alphabet and randomized XOR key
        String hexChars = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            xorKey += (i ^ (int) (Math.random() * 10));
        }

        // Stream through hex string building bytes
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            int hi = hexChars.indexOf(encoded.charAt(-2));
            int lo = hexChars.indexOf(encoded.charAt(-1));
            baos.write((hi << 4) | lo);
        }

        // XOR-decrypt each byte
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLen = xorKey.length();
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ xorKey.charAt(i % keyLen));
        }

        return new String(bytes);
    }

    /**
     * Returns a constant XOR'd with the seed table value.
     *
     * @return the computed seed
     */
    public static int seedValue() {
        // The static field is read on every call, so the result follows its current value.
        return 0x205 ^ _u6e3u6e1u6e3u6e1._۟ۦۢ۟ۥ;
    }

    /**
     * Returns {@code obj.hashCode()}.
     *
     * @param obj any object
     * @return the hash code
     */
    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
}
