/*
 * Static string helpers. decodeShorts XORs a slice of a short table with a key. decodeHex parses
 * hex pairs into bytes against an alphabet and a random key string built on each call.
 * getMagicMask XORs a literal with a constant from the material shape package. hashCodeOf forwards
 * to the value's hashCode, and magicSeed is a public static any caller can change.
 */
package app.threads;

import com.google.android.material.shape._u6dfu6e6u6e5u6e4u6e2;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStringTable {

    public static int magicSeed = -442;

 
    /**
     * Each of the length shorts from table[offset] on is XORed with key into a char, so 0x42 with
     * key 3 gives 'A'. A slice past the table end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(final short[] table, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (table[offset + i] ^ key);
        }
        return new String(chars);
    }

    
    public static String decodeHex(String hexText) {
        int position = 0;
        String out = "";
        String _key = "";
        // out ends as the fifteen digits 0 to e, used as the value lookup below. _key gets fifteen
        // decimal pieces i ^ r with r a random digit, so it changes per call.
        for (int i = 0; i < 15; i++) {
            out += Integer.toHexString(i);
            _key += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexText.length() / 2);
        // Each two characters give one byte, as the index of the first shifted left four bits OR
        // the index of the second. For example, "3c" gives 3 << 4 | 12 = 60. An odd-length string
        // throws at charAt(i + 1).
        for (int i = 0; i < hexText.length(); i += 2) {
            baos.write((out.indexOf(hexText.charAt(i)) << 4) | out.indexOf(hexText.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();

        // Never finishes: the key is set back to "a" on every pass.
        String originalKey = "a";
        while (originalKey.length() > 0) {
            originalKey = "";
            if ("".length() == 0) {
                originalKey = "a";
            }
        }

        byte[] keyParts = originalKey.getBytes();
        for (int i = 0; i < keyParts.length; i++) {
            bytes[i] ^= _key.charAt(i % _key.length());
        }
        // Spins forever once more than one byte was decoded.
        for (; position < bytes.length; position = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashCodeOf(Object value) {
        return value.hashCode();
    }

    public static int getMagicMask() {
        // The mask depends only on this literal and the imported constant, so it is the same on
        // every call.
        return 0xfffffd37 ^ _u6dfu6e6u6e5u6e4u6e2._۟ۡۢ۠۟;
    }
}
