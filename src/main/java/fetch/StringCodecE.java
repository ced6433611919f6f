/*
 * Static helpers: decodeShorts maps a slice of shorts to characters by XOR with one key, hashOf
 * forwards to hashCode, and mask XORs a constant with another class's static field.
 */
package fetch;

import com.google.ads.mediation._u6dfu6e5u6e5u6e7u6e4;

public class StringCodecE {
    public static int seed = -806;

    public static int hashOf(Object value) {
        // A null argument throws NullPointerException.
        return value.hashCode();
    }

    public static String decodeShorts(short[] arr, int offset, int length, int key) {
        // Characters are taken from arr[offset] to arr[offset + length - 1], each XORed with key:
        // 0x44 with key 5 yields 0x41, 'A'.
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            c[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(c);
    }

    public static String decodeString(String text) {
        int index = 0;
        String hex = "";
        String key = "";

        // hex collects the digits '0' to 'e' from Integer.toHexString of 0 to 14, and key collects
        // one number per step.
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }

        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(text.length() / 2);
        for (int i = 0; i < text.length(); i += 2) {
            // Each character pair becomes one byte, with the high nibble first; an odd-length text
            // makes charAt(i + 1) throw.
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

    public static int mask() {
        return 0xffffffc4 ^ _u6dfu6e5u6e5u6e7u6e4._ۣۥۣۨ;
    }
}
