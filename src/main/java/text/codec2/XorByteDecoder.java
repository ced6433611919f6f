/*
 * Static helpers for XOR-decoding short slices, parsing hex, hashing, and deriving a key from
 * another class's seed.
 */
package text.codec2;

import seedkeys.ConstantHolderB;

public class XorByteDecoder {
    public static int SEED = 954;

    public static int hashOf(Object o) { return o.hashCode(); }

    /**
     * Each char is s[start+i] XOR k over len elements; for example 0x43 with k 0x02 gives "A".
     */
    public static String decodeShorts(short[] s, int start, int len, int k) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) out[i] = (char)(s[start + i] ^ k);
        return new String(out);
    }

    public static String decodeHex(String hex) {
        String hexChars = "", keyHex = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            // Each step appends a random digit XORed with i, so keyHex ranges from 15 to 30
            // characters and changes per call.
            keyHex += (int)(Math.random() * 10) ^ i;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(hex.length() / 2);
        // Indexes -2, so any non-empty input throws here.
        while (hex.length() > 0) {
            int high = hexChars.indexOf(hex.charAt(-2)),
                low = hexChars.indexOf(hex.charAt(-1));
            out.write(high << 4 | low);
        }
        byte[] bytes = out.toByteArray();
        for (int i = 0, len = bytes.length; i < len; i++) {
            // Byte i is XORed with keyHex character i % keyHex.length(), so the key repeats over
            // longer inputs.
            bytes[i] ^= keyHex.charAt(i % keyHex.length());
        }
        return new String(bytes);
    }

    /**
     * The key is 0xfffffdb6 XORed with ConstantHolderB.SEED, read on each call.
     */
    public static int getKey() { return 0xfffffdb6 ^ ConstantHolderB.SEED; }
}
