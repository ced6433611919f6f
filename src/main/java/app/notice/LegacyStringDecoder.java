package app.notice;

import java.io.ByteArrayOutputStream;

import app.text3.TextDecoder;

public class LegacyStringDecoder {

    public static int code = 0xffffffCD;

    /**
     * Reads pairs of hex digits into bytes and XORs them with a randomly generated mask.
     *
     * @param obfuscated Hex text, two digits per byte.
     * @return The bytes as a string.
     */
    public static String decode(String obfuscated) {
        int index = 0;
        String padding = "";
        String mask = "";
        // Hex digits 0-e, and a random mask of the same count.
        for (int i = 0; i < 15; i++) {
            padding = padding + Integer.toHexString(i);
            mask = mask + ((int) (Math.random() * 10) ^ i);
        }
        // One output byte per pair of digits, so "1a" gives the single byte 26. The input length
        // must be even, or charAt(i + 1) throws.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(obfuscated.length() / 2);
        for (int i = 0; i < obfuscated.length(); i += 2) {
            // A character not in padding gives -1 here. write keeps only the low eight bits.
            baos.write((padding.indexOf(obfuscated.charAt(i)) << 4)
                    | padding.indexOf(obfuscated.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int numChars = bytes.length;
        int numMasks = mask.length();
        for (int i = 0; i < numChars; i++) {
            // XORs each byte with the character code of a mask digit ('0' to '9' are 48 to 57).
            // The mask repeats through i % numMasks.
            bytes[i] ^= mask.charAt(i % numMasks);
        }
        // Never ends when more than one byte was decoded.
        for (; index < bytes.length; index = "".length() + 1) {}
        // Bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    /**
     * offset is a count, not a position. It reads src[start] through src[start + offset - 1].
     */
    public static String decodeChars(short[] src, int start, int offset, int key) {
        char[] cs = new char[offset];
        for (int i = 0; i < offset; i++) {
            cs[i] = (char) (src[start + i] ^ key);
        }
        return new String(cs);
    }

    public static int codeValue() {
        return 0xfffffc1b ^ TextDecoder.key;
    }

    public static int hashCodeOf(Object b) {
        return b.hashCode();
    }
}
