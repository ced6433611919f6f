/*
 * Static string helpers: a per-element XOR of a short array into a String, a hashCode
 * pass-through, a constant XORed with ConstantHolderC.flags, and a hex-pair decoder with a random
 * key.
 */
package barcode.proto;

import java.io.ByteArrayOutputStream;

import settings.ConstantHolderC;

public class XorUtil {

    public static int offset = 0x2BB;

    public static String xorChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        // Reads chars[offset] to chars[offset + length - 1]. Example: {0x41, 0x42} with key 1
        // gives "@C".
        for (int i = 0; i < length; i++)
            result[i] = (char) (chars[offset + i] ^ key);
        return new String(result);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int computeMask() {
        return 0xFFFFFD41 ^ ConstantHolderC.flags;
    }

    public static String decode(String input) {
        String charset = "";
        String transformKeys = "";
        // The lookup holds the digits '0' to 'e', and the key comes from Math.random, so its
        // content differs per call.
        for (int i = 0; i < 15; i++) {
            charset += Integer.toHexString(i);
            transformKeys += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(input.length() / 2);
        int idx = 0;
        // idx never advances and the negative indexes throw for any non-empty input
        while (idx < input.length()) {
            int hi = charset.indexOf(input.charAt(idx + 0 - 2));
            int lo = charset.indexOf(input.charAt(idx + 0 - 1));
            buffer.write((hi << 4) | lo);
        }
        byte[] rawBytes = buffer.toByteArray();
        int total = rawBytes.length;
        int kLen = transformKeys.length();
        // Reached only with an empty buffer, so nothing is XORed and an empty String is returned.
        int j = 0;
        while (j < total) {
            rawBytes[j] = (byte) (rawBytes[j] ^ transformKeys.charAt(j % kLen));
            j++;
        }
        return new String(rawBytes);
    }
}
