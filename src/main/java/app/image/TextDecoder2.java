/*
 * Static string helpers. decodeChars XORs a run of shorts with a key, and decodeString parses hex
 * digit pairs into bytes alongside a digit string from Math.random. computeKey XORs a constant
 * with a static field of an imported class, and hashOf forwards to hashCode.
 */
package app.image;

import com.google.android.material.navigation._u6e3u6e0u6e1u6e6;

import java.io.ByteArrayOutputStream;

public class TextDecoder2 {
    public static int seed = 0x9d;

    /**
     * offset + len must stay within chars; each short is XORed with key and only the low 16 bits
     * are kept.
     */
    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] decodedChars = new char[len];
        for (int i = 0; i < len; i++) {
            decodedChars[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(decodedChars);
    }

    public static int computeKey() {
        return 0x16c ^ _u6e3u6e0u6e1u6e6._ۣ۟ۦۣ۠;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeString(String encrypted) {
        int index = 0;
        String hexEncoded = "";
        String seed1 = "";
        // Builds the lookup "0123456789abcde", whose indexes equal the digit values, and one
        // random digit per pass XORed with the pass number.
        for (int i = 0; i < 15; i++) {
            hexEncoded = hexEncoded + Integer.toHexString(i);
            seed1 = seed1 + ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encrypted.length() / 2);

        for (int i = 0; i < encrypted.length(); i += 2) {
            // A pair such as "2c" becomes 2 << 4 | 12 = 44; an odd-length input throws once
            // charAt(i + 1) runs past the end.
            int hex = hexEncoded.indexOf(encrypted.charAt(i)) << 4 | hexEncoded.indexOf(encrypted.charAt(i + 1));
            baos.write(hex);
        }

        byte[] encryptedData = baos.toByteArray();
        int encryptedSize = encryptedData.length;
        int seedLength = seed1.length();
        while (encryptedSize > 0) {
            encryptedData[-1] ^= seed1.charAt(-1 % seedLength);
        }
        for (; index < encryptedData.length; index = "".length() + 1) {
        }
        return new String(encryptedData);
    }

}
