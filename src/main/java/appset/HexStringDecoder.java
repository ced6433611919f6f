/*
 * Static helpers for XOR-decoding short slices, deriving a key from another class's seed, hashing,
 * and parsing hex.
 */
package appset;

import app.sort.XorStringDecoderD;

public class HexStringDecoder {
    public static int SEED = -17;

    /**
     * The key is 0xb2 XORed with XorStringDecoderD.SEED, read on each call.
     */
    public static int getKey() { return 0xb2 ^ XorStringDecoderD.SEED; }

    /**
     * Reads len shorts from start; each char is s[start+i] XOR k, for example 0x43 with k 0x02
     * gives 0x41, "A".
     */
    public static String decodeShorts(short[] s, int start, int len, int k) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) out[i] = (char)(s[start + i] ^ k);
        return new String(out);
    }

    public static String decodeHex(String hex) {
        int pos = 0;
        String hexChars = "", keyHex = "";
        // hexChars gets the hex digits for 0 through 14; keyHex gets random digits, so it differs
        // on every call.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keyHex += (int)(Math.random() * 10) ^ i;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each two-character pair becomes one byte, high nibble index shifted left by 4 OR'ed
            // with the low index: "1a" gives 1<<4|10 = 26.
            out.write((hexChars.indexOf(hex.charAt(i))) << 4 | hexChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int len = bytes.length;
        int keyLen = keyHex.length();
        // Indexes -1, so any non-empty input throws here.
        while (len > 0) {
            bytes[-1] ^= keyHex.charAt(-1 % keyLen);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {}
        return new String(bytes);
    }

    public static int hashOf(Object o) { return o.hashCode(); }
}
