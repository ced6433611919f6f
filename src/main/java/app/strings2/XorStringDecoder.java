/*
 * Static string helpers. decodeShorts XORs a short-table slice with a key, and decodeHex turns
 * hex-digit pairs into bytes, then XORs them with a key string from Math.random. getMagicMask XORs
 * a literal with MAGIC_MASK from XorConstants, and hashCodeOf forwards to the value's own
 * hashCode, throwing on null.
 */
package app.strings2;

import java.io.ByteArrayOutputStream;

import app.constants.XorConstants;

public class XorStringDecoder {

    public static int magicSeed = -650;

  
    public static int getMagicMask() {
        return 0xffffffe0 ^ XorConstants.MAGIC_MASK;
    }

    public static int hashCodeOf(Object value) {
        return value.hashCode();
    }

    public static String decodeHex(String hexText) {
        int position = 0;
        String out = "";
        String _key = "";
        // Gives out the digits 0 to e and gives _key fifteen decimal pieces i ^ r, r random from 0
        // to 9, 15 to 30 characters in all.
        for (int i = 0; i < 15; i++) {
            out += Integer.toHexString(i);
            _key += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexText.length() / 2);
        // Two characters per byte, high digit first. For example, "2b" gives 2 << 4 | 11 = 43. An
        // odd length throws at charAt(i + 1).
        for (int i = 0; i < hexText.length(); i += 2) {
            baos.write((out.indexOf(hexText.charAt(i)) << 4) | out.indexOf(hexText.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= _key.charAt(i % _key.length());
        }
        // Spins forever once more than one byte was decoded.
        for (; position < bytes.length; position = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * For example, entry 0x43 with key 2 gives 0x41, 'A'.
     */
    public static String decodeShorts(final short[] table, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (table[offset + i] ^ key);
        }
        return new String(chars);
    }
}
