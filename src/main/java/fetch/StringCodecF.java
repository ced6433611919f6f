/*
 * Static helpers: decodeShorts XORs a slice of shorts with one key to build a string, hashOf
 * forwards to hashCode, and mask XORs a constant with another class's static field.
 */
package fetch;

import com.google.firebase.installations.ktx._u6dfu6e4u6e4u6e7u6df;

public class StringCodecF {
    public static int seed = 831;

    /**
     * Reads length shorts from offset and XORs each with key: 0x44 with key 5 gives 'A'. A slice
     * past the array end throws, and length 0 returns an empty string.
     */
    public static String decodeShorts(short[] sArray, int offset, int length, int key) {
        char[] cArray = new char[length];
        for (int i = 0; i < length; i++) {
            cArray[i] = (char) (sArray[offset + i] ^ key);
        }
        return new String(cArray);
    }

    public static String decodeString(String input) {
        int index = 0;
        String hex = "";
        String key = "";

        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }

        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Two input characters form one byte, with the first as the high nibble; each is
            // valued by its index in hex.
            baos.write(
                    (hex.indexOf(input.charAt(i)) << 4) |
                            hex.indexOf(input.charAt(i + 1))
            );
        }

        byte[] bytes = baos.toByteArray();
        int byteLen = bytes.length;
        int keyLen = key.length();
        while (byteLen > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLen);
        }

        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int mask() {
        return 0xfffffe12 ^ _u6dfu6e4u6e4u6e7u6df._۟ۡۦۥۦ;
    }

    public static int hashOf(Object input) {
        // A null argument throws NullPointerException.
        return input.hashCode();
    }
}
