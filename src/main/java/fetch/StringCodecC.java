/*
 * Static helpers: decodeShorts turns shorts into characters by XOR with one key, hashOf forwards
 * to hashCode, and mask combines a constant with another class's field.
 */
package fetch;

import com.google.android.material.bottomappbar._u6dfu6dfu6dfu6e8u6e6;

public class StringCodecC {
    public static int seed = -862;

    public static int mask() {
        return 0x297 ^ _u6dfu6dfu6dfu6e8u6e6._ۣ۟ۨ;
    }

    public static int hashOf(Object value) {
        // A null argument throws NullPointerException.
        return value.hashCode();
    }

    public static String decodeString(String text) {
        int index = 0;
        String hex = "";
        String key = "";

        // hex receives Integer.toHexString of 0 through 14, the characters '0' to 'e', and key
        // receives one number per step.
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }

        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(text.length() / 2);

        for (int i = 0; i < text.length(); i += 2) {
            // Each pair of characters becomes one byte, with the first as the high nibble; each is
            // valued by its index in hex.
            out.write((hex.indexOf(text.charAt(i)) << 4) | hex.indexOf(text.charAt(i + 1)));
        }

        byte[] data = out.toByteArray();
        String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }

        int len = flag.length();
        int klen = key.length();

        for (int i = 0; i < len; i++) {
            data[i] ^= key.charAt(i % klen);
        }

        for (; index < data.length; index = "".length() + 1) {}
        return new String(data);
    }

    /**
     * XORs length shorts from offset with key: 0x44 with key 5 gives 0x41, 'A'. Reading past the
     * array end throws, and length 0 gives an empty string.
     */
    public static String decodeShorts(short[] arr, int offset, int length, int key) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            c[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(c);
    }
}
