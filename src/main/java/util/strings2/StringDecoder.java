/*
 * Static helpers for deriving an int key from a shared seed and for XORing a run of shorts into a
 * String. There is also an identity-free hash helper that delegates to hashCode.
 */
package util.strings2;

import java.io.ByteArrayOutputStream;

import seeds.SeedProvider;

public class StringDecoder {
    public static int padding = -659;

    public static int seedKey() {
        // The result changes whenever SeedProvider.seed changes, since it is recomputed on each
        // call.
        return 0x34a ^ SeedProvider.seed;
    }

    /**
     * Each output char is the short XOR key, narrowed to 16 bits. offset + length must not exceed
     * data.length, or the loop throws ArrayIndexOutOfBoundsException, and a length of 0 returns an
     * empty string.
     */
    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String keyDigits = hexDigits;
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (((int) (Math.random() * ((double) 10))) ^ i);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            byteArrayOutputStream.write(hexDigits.indexOf(encoded.charAt(-2)) << 4 | hexDigits.indexOf(encoded.charAt(-1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ ((byte) keyDigits.charAt(i % keyLength)));
        }
        return new String(bytes);
    }
}
