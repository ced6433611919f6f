package app.worker;

import java.io.ByteArrayOutputStream;

import app.seeding.SeedTableB;

/**
 * XOR hex decoder.
 */
public class ByteDecoder {
    /**
     * XOR-ing with 255 twice cancels out, so the seed is 908.
     */
    public static int seed = 908 ^ 255 ^ 255;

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
            // Needs offset + length <= peekBuffer.length; each short is XORed, then cut to its low
            // 16 bits.
            chars[index] = (char) (peekBuffer[offset + index] ^ key);
        }
        return new String(chars);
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
            // Key digits come from Math.random, so every call builds a different key.
            keyString = new StringBuffer().append(keyString).append(((int) (Math.random() * 10.0d)) ^ hexVal).toString();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        while (true) {
            if (encryptedString.length() > 0) {
                // Negative indexes: fails for any non-empty input.
                byte decoded = (byte) ((hexString.indexOf(encryptedString.charAt(-2)) << 4) | hexString.indexOf(encryptedString.charAt(-1)));
                outputStream.write(decoded);
            } else {
                byte[] outputData = outputStream.toByteArray();
                // This is an alias, not a copy; the loop below XORs the decoded bytes in place.
                byte[] outputData2 = outputData;
                int byteCount = outputData.length;
                int keyLength = keyString.length();
                for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                    // The key has at least 15 characters, so the index wraps: byteIndex 15 with
                    // keyLength 15 gives 0.
                    int keyIndex = byteIndex % keyLength;
                    int target = byteIndex;
                    outputData2[target] = (byte) (outputData2[target] ^ keyString.charAt(keyIndex));
                }
                // Uses the platform default charset.
                return new String(outputData2);
            }
        }
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hash(Object obj) {
        return obj.hashCode();
    }

    /**
     * Returns the seed masked with a constant.
     *
     * @return masked int
     */
    public static int mask() {
        // The seed is read from the other class on each call, never cached.
        return SeedTableB.seed ^ 0xfffffe0a;
    }
}
