/*
 * Supplies static helpers that rebuild strings from XOR-masked data: decodeChars unmasks a slice
 * of a short array with one key, and decodeString parses hex text into bytes before mixing them
 * with a generated key string. The hashOf and constant helpers are unrelated one-liners kept
 * beside them.
 */
package app.callback;

import java.io.ByteArrayOutputStream;

import shuffle.ShuffleSeed;

public class StringCodecC {
    /**
     * Public, mutable static int, so any class can change it at runtime.
     */
    public static int key = -835;

    /**
     * Unmasks chars[start] through chars[start+length-1] with the same key, e.g. 0x64 ^ 5 gives
     * 0x61, 'a'; a slice running past the array end throws.
     */
    public static String decodeChars(short[] chars, int start, int length, int xorKey) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (chars[start + i] ^ xorKey);
        }
        return new String(decoded);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * The result depends on ShuffleSeed.seed as read at call time.
     */
    public static int constant() {
        return -638 ^ ShuffleSeed.seed;
    }

    public static String decodeString(String hex) {
        String charset = "";
        String keyChars = "";
        // Fifteen passes build charset as the hex digits of 0 to 14, so a digit's position equals
        // its value; keyChars gains the decimal text of i XOR a random 0 to 9, so it differs
        // between calls.
        for (int i = 0; i < 15; i++) {
            StringBuffer sb = new StringBuffer();
            sb.append(charset);
            sb.append(Integer.toHexString(i));
            charset = sb.toString();
            StringBuffer keySb = new StringBuffer();
            keySb.append(keyChars);
            keySb.append(i ^ ((int) (Math.random() * 10.0d)));
            keyChars = keySb.toString();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(hex.length() / 2);
        for (int i2 = 0; i2 < hex.length(); i2 += 2) {
            // Each pair of hex characters becomes one byte, high digit shifted left four, e.g.
            // "3a" gives 3 << 4 | 10 = 58.
            bytes.write((charset.indexOf(hex.charAt(i2)) << 4) | charset.indexOf(hex.charAt(i2 + 1)));
        }
        byte[] data = bytes.toByteArray();
        int length = data.length;
        int keyLength = keyChars.length();
        // fails with an index error on the first pass whenever data is not empty
        while (length > 0) {
            data[-1] = (byte) (data[-1] ^ keyChars.charAt(-1 % keyLength));
        }
        for (int i4 = 0; i4 < data.length; i4 = "".length() + 1) {
        }
        return new String(data);
    }
}
