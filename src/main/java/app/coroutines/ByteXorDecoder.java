/*
 * Static string helpers. decodeShorts turns a slice of a short table into text by XORing every
 * entry with one key. decodeHex first builds a hex alphabet, plus a key string from Math.random
 * that is new on each call. getMagicMask XORs a fixed literal with the MAGIC_MASK constant
 * imported from app.notify.
 */
package app.coroutines;

import java.io.ByteArrayOutputStream;

import app.notify.ObfuscatedStrings;

public class ByteXorDecoder {

    public static int magicSeed = -103;

    /**
     * Each of the length entries from table[offset] on is XORed with key and cut to a 16-bit char,
     * so entry 0x40 with key 1 gives 0x41, 'A'. An offset + length past the table end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(final short[] table, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (table[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String hexText) {
        String out = "";
        String _key = "";
        // out becomes the fifteen digits 0 through e, and _key gets fifteen decimal pieces i ^ r
        // with r a random digit 0 to 9. For example, i = 12 and r = 3 add "15", so _key is 15 to
        // 30 characters long.
        for (int i = 0; i < 15; i++) {
            out += Integer.toHexString(i);
            _key += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexText.length() / 2);
        while (hexText.length() > 0) {
            baos.write((out.indexOf(hexText.charAt(-2)) << 4) | out.indexOf(hexText.charAt(-1)));
        }
        byte[] bytes = baos.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= _key.charAt(i % _key.length());
        }
        return new String(bytes);
    }

    public static int hashCodeOf(Object value) {
        return value.hashCode();
    }

    public static int getMagicMask() {
        return 0xfffffdf9 ^ ObfuscatedStrings.MAGIC_MASK;
    }
}
