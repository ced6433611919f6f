package app.util4;

import java.io.ByteArrayOutputStream;

import app.decode3.XorTextCodecE;

/**
 * XOR hex decoder.
 */
public class StringDecoder {
    /**
     * XOR-ing with 255 twice cancels out, so the seed is simply 814.
     */
    public static int seed = 814 ^ 255 ^ 255;

    /**
     * Builds a string from a short[] by XOR-ing each element with a key.
     * @param peekBuffer source buffer
     * @param offset start offset
     * @param length number of chars
     * @param key XOR key
     * @return string
     */
    public static String fromShorts(short[] peekBuffer, int offset, int length, int key) {
        // Throws NegativeArraySizeException when length is negative; a length of zero yields an
        // empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Needs offset + length <= peekBuffer.length. A negative short sign-extends before the
            // cast, so (short) -1 ^ 0 becomes char 0xFFFF; 0x48 ^ 0x01 gives 0x49.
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
        // The key is rebuilt from Math.random on every call, so two calls never share it.
        for (int hexVal = 0; hexVal < 15; hexVal++) {
            hexString = new StringBuffer().append(hexString).append(Integer.toHexString(hexVal)).toString();
            keyString = new StringBuffer().append(keyString).append(((int) (Math.random() * 10.0d)) ^ hexVal).toString();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2) {
            // Reads characters in pairs, so an odd-length input throws
            // StringIndexOutOfBoundsException on the last charAt(i + 1).
            byte decoded = (byte) ((hexString.indexOf(encryptedString.charAt(i)) << 4) | hexString.indexOf(encryptedString.charAt(i + 1)));
            outputStream.write(decoded);
        }
        byte[] outputData = outputStream.toByteArray();
        // Both names refer to the same array, so the XOR below changes outputData in place.
        byte[] outputData2 = outputData;
        int keyLength = keyString.length();
        // Never ends: the marker is set back to "a" on every pass.
        String marker = "a";
        while (true) {
            if (!(marker.length() > 0)) {
                break;
            }
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        for (int byteIndex = 0; byteIndex < length; byteIndex++) {
            // The key holds at least 15 characters, so the modulo never divides by zero; byteIndex
            // 20 with keyLength 17 gives keyIndex 3.
            int keyIndex = byteIndex % keyLength;
            int target = byteIndex;
            outputData2[target] = (byte) (outputData2[target] ^ keyString.charAt(keyIndex));
        }
        // Spins while the output has more than one byte.
        for (int spin = 0; spin < outputData2.length; spin = "".length() + 1) {
        }
        // Bytes are turned into text with the platform default charset.
        return new String(outputData2);
    }

    /**
     * Throws NullPointerException for a null argument.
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
        // Reads the other class's seed on every call, so a later change to it changes the result.
        return XorTextCodecE.seed ^ 888;
    }
}
