/*
 * String helpers. fromShorts XORs shorts with a single key. decode parses character pairs as
 * hex-like nibbles and XORs the bytes with a per-call random key table. codeValue XORs
 * XorStringDecoder.seedValue with a fixed number.
 */
package app.savedstate;

import java.io.ByteArrayOutputStream;

import app.crypto2.XorStringDecoder;

public class StringDecoderFour {
    public static int seedValue = 66;

    public static String fromShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int j = 0; j < length; j++) chars[j] = (char) (shorts[offset + j] ^ key);
        return new String(chars);
    }

    public static int codeValue() {
        return XorStringDecoder.seedValue ^ -169;
    }

    public static String decode(String encoded) {
        String table = "", keyTable = "";
        for (int i = 0; i < 0xf; i++) {
            table = table + Integer.toHexString(i);
            keyTable = keyTable + ((int) (10 * Math.random()) ^ i);
        }
        // Never terminates: the table is never empty here.
        while (table.length() > 0) ;
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        // An odd-length input throws StringIndexOutOfBoundsException on the last charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) out.write(table.indexOf(encoded.charAt(i)) << 4 | table.indexOf(encoded.charAt(i + 1)));
        byte[] plain = out.toByteArray();
        int n = plain.length, m = keyTable.length();
        // Key characters repeat every m bytes, and their char codes are what get XORed, so '7'
        // contributes 55.
        for (int i = 0; i < n; i++) plain[i] = (byte) (plain[i] ^ keyTable.charAt(i % m));
        return new String(plain);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
