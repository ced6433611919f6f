/*
 * Static string helpers in the same shape as XorUtil: an XOR of a short slice into a String, a
 * hashCode pass-through, and a constant XORed with a ConstantHolderA field. decode turns hex-digit
 * pairs into bytes. Because its XOR length comes from an empty string, decode returns the parsed
 * bytes unchanged as a String.
 */
package util.strings;

import java.io.ByteArrayOutputStream;

import constants.ConstantHolderA;

public class HexXorCodec {

    public static int initialOffset = 0 - 0x27C;

    public static String xorChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++)
            result[i] = (char) (chars[offset + i] ^ key);
        return new String(result);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int computeMask() {
        return 0xFFFFFCBB ^ ConstantHolderA.secretKey;
    }

    public static String decode(String input) {
        String charset = "";
        String transformKeys = "";
        // The lookup string is the fifteen digits '0' to 'e', and the key string is built from
        // Math.random.
        for (int i = 0; i < 15; i++) {
            charset += Integer.toHexString(i);
            transformKeys += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream(input.length() / 2);
        // Reads two characters per byte, so the input length must be even or charAt(i + 1) throws.
        // Example: "4a" gives 4 << 4 | 10 = 0x4A.
        for (int i = 0; i < input.length(); i += 0 + 2) {
            int high = (int) charset.indexOf(input.charAt(i));
            int low = (int) charset.indexOf(input.charAt(i + 1));
            dataStream.write((high << 4) | low);
        }
        byte[] rawBytes = dataStream.toByteArray();
        String padding = "";
        // padding is empty, so this loop never runs
        while (padding.length() > 0) {
            padding = "";
            if ("".length() == 0) {
                padding = "";
            }
        }
        // the length is taken from the empty padding, so no byte is XORed
        int length = padding.length();
        int keyLength = transformKeys.length();
        for (int scramble = 0; scramble < length; scramble++) {
            int keyIndex = scramble % keyLength;
            rawBytes[scramble] = (byte) (rawBytes[scramble] ^ transformKeys.charAt(keyIndex));
        }
        int j = 0;
        // j is reset to 1 each pass, so this only ends for buffers of at most one byte
        while (j < rawBytes.length) {
            j = "".length() + 1;
        }
        // The bytes become a String using the platform default charset.
        return new String(rawBytes);
    }
}
