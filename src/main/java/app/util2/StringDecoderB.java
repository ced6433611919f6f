/*
 * Static helpers that XOR shorts or hex-encoded text into strings, plus an int mask from
 * SeedTable.seed and a hash helper.
 */
package app.util2;

import java.io.ByteArrayOutputStream;

import seeds.SeedTable;

public class StringDecoderB {
    public static int seed = 491;

    /**
     * Reads len shorts from src starting at start. Each becomes one char: the short XOR key, kept
     * to its low 16 bits.
     */
    public static String decodeShorts(short[] src, int start, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (src[start + i] ^ key);
        }
        return new String(out);
    }

    public static String decodeString(String blob) {
        String alpha = "";
        String keyStr = "";
        for (int i = 0; i < 15; i ++) {
            alpha += Integer.toHexString(i);
            keyStr += i ^ (int)(10 * Math.random());
        }

        // The buffer is sized to blob.length()/2, one byte per hex pair; for example, a
        // 10-character blob gives 5 bytes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(blob.length() / 2);
        int n = 0;
        while (n < blob.length()) {
            int ch = alpha.indexOf(blob.charAt(n));
            int sh = alpha.indexOf(blob.charAt(n + 1));
            bos.write((ch << 4) | sh);
            n += 2;
        }

        byte[] bytes = bos.toByteArray();
        int i = 0;
        int len = bytes.length;
        while (i < len) {
            bytes[i] = (byte) (bytes[i] ^ keyStr.charAt(i % keyStr.length()));
            i++;
        }
        int k = 0;
        while (k < bytes.length) {
            k = "".length() + 1;
        }
        // new String(bytes) decodes with the platform default charset.
        return new String(bytes);
    }


    public static int keyMask() {
        return 0xFFFFFF34 ^ SeedTable.seed;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
