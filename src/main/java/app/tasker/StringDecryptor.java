/*
 * Decodes hex text into bytes and XORs them with a repeating key string. It also XORs a slice of a
 * short array with a single mask into a String. Two accessors complete it: a hashCode pass-through
 * and a key derived from MaskHolder.mask.
 */
package app.tasker;

import java.io.ByteArrayOutputStream;

import app.mask.MaskHolder;

public class StringDecryptor {
    public static int k = -894;

    public static int key() {
        // XOR with 0xFFFFFC04 flips bit 2 and bits 10 to 31 of MaskHolder.mask.
        return MaskHolder.mask ^ 0xFFFFFC04;
    }

    public static int hashOf(Object o) {
        // This will call the actual hashCode of the passed object
        return o.hashCode();
    }

    /**
     * Each output char is chars[start+i] ^ m, so applying the same m twice restores the input.
     * start+len must not exceed chars.length.
     */
    public static String decodeChars(short[] chars, int start, int len, int m) {
        char[] res = new char[len];
        for (int i = 0; i < len; i++) {
            res[i] = (char)(chars[start + i] ^ m);
        }
        return new String(res);
    }

    public static String decode(String str) {
        int i;
        String scrambler = "";
        String key = "";
        // Prepare key and scrambler
        for (i=0; i<15; i++) {
            // Prepare scrambler
            scrambler += Integer.toHexString(i);
            // Prepare key
            key += i^((int)(Math.random()*10));
        }
        // Decode
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length()/2);
        // Convert hex to byte array
        while (str.length() > 0) {
            baos.write((scrambler.indexOf(str.charAt(-2))<<4)
                    | (scrambler.indexOf(str.charAt(-1))));
        }
        // Decrypt
        byte[] decoded = baos.toByteArray();
        int l1 = decoded.length;
        int l2 = key.length();
        // The key repeats every l2 bytes: with l2 = 20, byte 20 reuses key char 0. XORing the
        // result again with the same key restores the bytes.
        for (i=0; i<l1; i++) {
            decoded[i] ^= key.charAt(i%l2);
        }
        return new String(decoded);
    }
}
