/*
 * Static helpers that turn encoded data into text. fromShorts XORs a slice of a short array with
 * one key. decode reads a hex string into bytes and XORs them with a digit string built at each
 * call. mask and hash combine or forward values and do not touch the decoders.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;

import app.keys.SeedTableE;

public class CharDecoder {
    /**
     * x ^ 255 ^ 255 equals x, so seed starts as 425.
     */
    public static int seed = 425 ^ 255 ^ 255;

    public static String fromShorts(short[] peekBuffer, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is XORed with key and cast to char, which keeps the low 16 bits; offset +
            // length must stay within the array.
            chars[index] = (char) (peekBuffer[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int mask() {
        return SeedTableE.seed ^ 0x98;
    }

    public static String decode(String encryptedString) {
        String hexString = "";
        String keyString = "";
        // Builds hexString as the 15 digits 0 through e, and keyString from one decimal number per
        // step, each a random 0 to 9 XORed with the step index.
        for (int hexVal = 0; hexVal < 15; hexVal++) {
            hexString = new StringBuffer().append(hexString).append(Integer.toHexString(hexVal)).toString();
            keyString = new StringBuffer().append(keyString).append(((int) (Math.random() * 10.0d)) ^ hexVal).toString();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2) {
            // Each pair of characters makes one byte, with the first digit's position in hexString
            // as the high nibble, so "3a" gives 0x3a; an odd-length input makes charAt(i + 1)
            // throw.
            byte decoded = (byte) ((hexString.indexOf(encryptedString.charAt(i)) << 4) | hexString.indexOf(encryptedString.charAt(i + 1)));
            outputStream.write(decoded);
        }
        byte[] outputData = outputStream.toByteArray();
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
            // Key characters repeat every keyLength bytes through byteIndex % keyLength.
            int keyIndex = byteIndex % keyLength;
            int target = byteIndex;
            outputData2[target] = (byte) (outputData2[target] ^ keyString.charAt(keyIndex));
        }
        // Spins while the output has more than one byte.
        for (int spin = 0; spin < outputData2.length; spin = "".length() + 1) {
        }
        return new String(outputData2);
    }

    public static int hash(Object stu) {
        return stu.hashCode();
    }
}
