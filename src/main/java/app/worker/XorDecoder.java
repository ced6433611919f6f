package app.worker;

import java.io.ByteArrayOutputStream;

import app.codec4.TextCodec;

/**
 * XOR hex decoder.
 */
public class XorDecoder {

    /**
     * XOR-ing with 255 twice leaves the seed at 194.
     */
    public static int seed = 194 ^ 255 ^ 255;
    /**
     * Builds a string from a short[] by XOR-ing each element with a key.
     * @param peekBuffer source buffer
     * @param offset start offset
     * @param length number of chars
     * @param key XOR key
     * @return string
     */
    public static String fromShorts(short[] peekBuffer, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is XORed with the key, then cut to its low 16 bits; offset + length must
            // stay within peekBuffer.
            chars[index] = (char) (peekBuffer[offset + index] ^ key);
        }
        return new String(chars);
    }
    /**
     * Returns the seed masked with a constant.
     *
     * @return masked int
     */
    public static int mask() {
        // Reads TextCodec.seed on each call, so the result follows that field.
        return TextCodec.seed ^ 282;
    }
    /**
     * Returns the object's hash code.
     *
     * @param obj the object
     * @return Object Hash
     */
    public static int hash(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }

    /**
     * Decodes a hex string and XORs it with a randomly generated key.
     *
     * @param encryptedString hex input
     * @return decoded string
     */
    public static String decode(String encryptedString) {
        String hexString = "";
        String keyString = "";
        for (int hexVal = 0; hexVal < 15; hexVal++) {
            hexString = new StringBuffer().append(hexString).append(Integer.toHexString(hexVal)).toString();
            // The key is random for each call; each part is a digit 0–9 XORed with 0–14, so it can
            // be one or two characters.
            keyString = new StringBuffer().append(keyString).append((int) (Math.random() * 10.0d) ^ hexVal).toString();
        }

        // Never ends: hexString is never empty here.
        while (hexString.length() > 0) {
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2) {
            // An odd-length input throws StringIndexOutOfBoundsException at charAt(i + 1).
            byte decoded = (byte) ((hexString.indexOf(encryptedString.charAt(i)) << 4) | hexString.indexOf(encryptedString.charAt(i + 1)));
            outputStream.write(decoded);
        }
        byte[] outputData = outputStream.toByteArray();
        // Same array as outputData; the XOR below rewrites it in place.
        byte[] outputData2 = outputData;
        int byteCount = outputData.length;
        int keyLength = keyString.length();
        for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
            // Wraps over the key; byteIndex 16 with keyLength 15 gives keyIndex 1.
            int keyIndex = byteIndex % keyLength;
            int target = byteIndex;
            outputData2[target] = (byte) (outputData2[target] ^ keyString.charAt(keyIndex));
        }
        return new String(outputData2);
    }
}
