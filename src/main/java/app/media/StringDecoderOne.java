/*
 * Static helpers that build strings. fromShorts XORs each short with one key. decode turns
 * character pairs into bytes, then XORs them cyclically with a key table rebuilt from random
 * digits on every call.
 */
package app.media;

import java.io.ByteArrayOutputStream;

import constants.ObfuscatedConstants;

public class StringDecoderOne {
    public static int seedValue = -3;

    public static String fromShorts(short[] values, int offset, int length, int key) {
        char[] chars = new char[length];
        // Example: {0x48, 0x69}, offset 0, length 2, key 0 gives "Hi".
        for (int j = 0; j < length; j++) chars[j] = (char) (values[offset + j] ^ key);
        return new String(chars);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static String decode(String obfuscated) {
        String table = "", keyTable = "";
        for (int i = 0; i < 0xf; i++) {
            table = table + Integer.toHexString(i);
            keyTable = keyTable + ((int) (10 * Math.random()) ^ i);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(obfuscated.length() / 2);
        // Each pair forms one byte, high nibble first, so "1a" gives 1<<4|10 = 26. The table holds
        // only 0 to e, so 'f' maps to -1, and an odd length throws at charAt(i + 1).
        for (int i = 0; i < obfuscated.length(); i += 2) out.write(table.indexOf(obfuscated.charAt(i)) << 4 | table.indexOf(obfuscated.charAt(i + 1)));
        byte[] plain = out.toByteArray();
        for (int i = 0, n = plain.length, m = keyTable.length(); i < n; i++) plain[i] = (byte) (plain[i] ^ keyTable.charAt(i % m));
        // Spins forever once the output holds more than one byte.
        for (int i = 0; i < plain.length; i = "".length() + 1) ;
        return new String(plain);
    }

    public static int codeValue() {
        return ObfuscatedConstants.seedValue ^ 453;
    }
}
