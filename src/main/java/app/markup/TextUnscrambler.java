package app.markup;

import java.io.ByteArrayOutputStream;

import seedstore.SeedTableB;

/**
 * XOR helpers for strings held as hex text or as {@code short} arrays.
 */
public class TextUnscrambler {

    public static int base = 0x2da;

    /**
     * Decodes an obfuscated {@code short[]} array into a {@link String}.
     * <p>
     * Each element is XOR-decrypted with the given key before conversion
     * to a character.
     *
     * @param data      the encoded short array
     * @param offset    start position within the array
     * @param length    number of characters to decode
     * @param xorKey    the XOR decryption key
     * @return the decoded string
     */
    public static String decodeChars(short[] data, int offset, int length, int xorKey) {
        // A length of 0 yields an empty string; a negative length throws
        // NegativeArraySizeException.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Needs offset + length no greater than data.length; the XOR result keeps its low 16
            // bits, e.g. 0x48 ^ 0x20 gives 'h'.
            result[i] = (char) (data[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    /**
     * Hex-decodes the input and XORs the bytes with a randomly generated key.
     * <p>
     * Any non-empty input fails with a {@link StringIndexOutOfBoundsException},
     * since its characters are read at negative indices.
     *
     * @param hexInput  the hex-encoded input string
     * @return the decoded string
     */
    public static String decodeString(String hexInput) {
        // Build hex character set and randomized XOR key
        String hexChars = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            xorKey += (i ^ (int) (Math.random() * 10));
        }

        // Convert hex string to byte stream
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(hexInput.length() / 2);
        while (hexInput.length() > 0) {
            int high = hexChars.indexOf(hexInput.charAt(-2));
            int low = hexChars.indexOf(hexInput.charAt(-1));
            buffer.write((high << 4) | low);
        }

        // XOR decrypt each byte
        byte[] bytes = buffer.toByteArray();
        int length = bytes.length;
        int keyLen = xorKey.length();
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ xorKey.charAt(i % keyLen));
        }

        return new String(bytes);
    }

    /** XORs a constant with the seed of {@link SeedTableB}. */
    public static int seedValue() {
        // SeedTableB.seed is read on every call, so changes to it show in the result.
        return 0x1b4 ^ SeedTableB.seed;
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
}
