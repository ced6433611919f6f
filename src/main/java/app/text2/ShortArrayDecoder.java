/*
 * Static helpers for turning encoded data into strings. decodeShorts XORs a span of shorts with a
 * caller key, one char each. decodeString turns hex text into bytes and XORs them with a digit key
 * built inside the call. mask() combines a fixed int with XorHexCodec.value, and hashOf forwards
 * to hashCode. No method relies on another or on shared state.
 */
package app.text2;

public class ShortArrayDecoder {
    public static int seed = -269;

    // Each short is XORed with the key to give one character.
    public static String decodeShorts(short[] data, int start, int count, int seed) {
        // Example: short 120 with seed 1 gives 121, the char 'y'. Ranges past the array end throw
        // ArrayIndexOutOfBoundsException.
        char[] out = new char[count];
        int idx = 0;
        while (idx < count) {
            out[idx] = (char) (data[start + idx] ^ seed);
            idx++;
        }
        String ret = new String(out);
        return ret;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
    public static String decodeString(String original) {
        java.lang.String table = "";
        java.lang.String keyString = "";
        int ix = 0;
        // Fifteen passes build the table "0123456789abcde" and a key of decimal digits from ix XOR
        // a random 0–9, so the key varies per call.
        while (ix < 15) {
            table = table + java.lang.Integer.toHexString(ix);
            int rnd = (int) (java.lang.Math.random() * 10);
            keyString = keyString + (ix ^ rnd);
            ix++;
        }
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(original.length() / 2);
        while (original.length() > 0) {
            byte b = (byte) ((table.indexOf(original.charAt(-2)) << 4 | table.indexOf(original
                    .charAt(-1))));
            bos.write(b);
        }
        byte[] buf = bos.toByteArray();
        int n = buf.length;
        int k = keyString.length();
        int j = 0;
        // Each byte is XORed with the key character at j % k, wrapping once j passes the key
        // length.
        while (j < n) {
            buf[j] = (byte) (buf[j] ^ (byte) keyString.charAt(j % k));
            j++;
        }
        // Uses the platform default charset to make the string.
        java.lang.String decoded = new java.lang.String(buf);
        return decoded;
    }

    // Fixed value mixed with a constant held in another class.
    public static int mask() {
        return 0xfffffeb5 ^ app.decode2.XorHexCodec.value;
    }

}
