/*
 * Static string helpers. decodeChars XORs shorts with a key, and decodeString turns hex digit
 * pairs into bytes and XORs them with a repeating digit string from Math.random. computeKey XORs a
 * constant with a static field of an imported class, and hashOf forwards to hashCode.
 */
package app.image;

import io.github.g00fy2.quickie._u6dfu6e1u6e4u6e2u6e4;

import java.io.ByteArrayOutputStream;

public class TextDecoder {
    public static int seed = 0xa6;

    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] decodedChars = new char[len];
        for (int i = 0; i < len; i++) {
            decodedChars[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(decodedChars);
    }

    public static String decodeString(String encrypted) {
        String hexEncoded = "";
        String seed1 = "";
        for (int i = 0; i < 15; i++) {
            hexEncoded = hexEncoded + Integer.toHexString(i);
            seed1 = seed1 + ((int) (Math.random() * 10) ^ i);
        }
        while (hexEncoded.length() > 0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encrypted.length() / 2);

        for (int i = 0; i < encrypted.length(); i += 2) {
            // A pair such as "2c" becomes 2 << 4 | 12 = 44.
            int hex = hexEncoded.indexOf(encrypted.charAt(i)) << 4 | hexEncoded.indexOf(encrypted.charAt(i + 1));
            baos.write(hex);
        }

        byte[] encryptedData = baos.toByteArray();
        int encryptedSize = encryptedData.length;
        // Each byte is XORed with the seed1 character at its index modulo seed1's length, so the
        // digit string repeats over longer inputs; seed1 has 15 to 30 characters because each XOR
        // result has one or two digits.
        for (int i = 0, j = encryptedSize; i < j; i++) {
            encryptedData[i] ^= seed1.charAt(i % seed1.length());
        }

        return new String(encryptedData);
    }

    public static int computeKey() {
        return 0xfffffdcf ^ _u6dfu6e1u6e4u6e2u6e4.ۦۨۢۤ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

}
