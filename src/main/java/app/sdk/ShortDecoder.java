/*
 * Static helpers that turn encoded data into text. fromShorts XORs a slice of a short array with
 * one key. decode parses hex pairs into bytes and XORs each byte with a key character made at call
 * time. mask mixes another class's seed with a constant.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;

import app.masking.SeedTableD;

public class ShortDecoder {
    /**
     * x ^ 255 ^ 255 equals x, so seed starts as -387.
     */
    public static int seed = -387 ^ 255 ^ 255;

    public static String fromShorts(short[] peekBuffer, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (peekBuffer[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String encryptedString) {
        String hexString = "";
        String keyString = "";
        for (int hexVal = 0; hexVal < 15; hexVal++) {
            hexString = new StringBuffer().append(hexString).append(Integer.toHexString(hexVal)).toString();
            // Each key entry is a random 0 to 9 XORed with hexVal, written in decimal, so it takes
            // one or two characters.
            keyString = new StringBuffer().append(keyString).append(((int) (Math.random() * 10.0d)) ^ hexVal).toString();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2) {
            // The first digit's position in hexString is the high nibble and the second is the low
            // one, so "3a" gives 0x3a.
            byte decoded = (byte) ((hexString.indexOf(encryptedString.charAt(i)) << 4) | hexString.indexOf(encryptedString.charAt(i + 1)));
            outputStream.write(decoded);
        }
        byte[] outputData = outputStream.toByteArray();
        byte[] outputData2 = outputData;
        int byteCount = outputData.length;
        int keyLength = keyString.length();
        // Every decoded byte is XORed, with the key cycling through byteIndex % keyLength.
        for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
            int keyIndex = byteIndex % keyLength;
            int target = byteIndex;
            outputData2[target] = (byte) (outputData2[target] ^ keyString.charAt(keyIndex));
        }
        // Spins while the output has more than one byte.
        for (int spin = 0; spin < outputData2.length; spin = "".length() + 1) {
        }
        return new String(outputData2);
    }

    public static int mask() {
        return SeedTableD.seed ^ 0xffffffb1;
    }
}
