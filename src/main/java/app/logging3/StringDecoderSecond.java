/*
 * Static string helpers in the same pattern as the other decoders. getKey XORs -845 with
 * ProtocolConstants.key. decodeString turns character pairs into bytes and builds a fresh random
 * key on each call. xorShorts maps shorts to chars under one XOR key, and hashOf forwards to
 * hashCode. The public seed field is not read by any of these methods.
 */
package app.logging3;

import java.io.ByteArrayOutputStream;

import app.protocol.ProtocolConstants;

public class StringDecoderSecond {
    public static int seed = 192;

    public static int getKey() {
        // The result follows ProtocolConstants.key, so it shifts whenever that field changes.
        return -845 ^ ProtocolConstants.key;
    }

    public static String decodeString(String str) {
        int i = 0;
        String x = "";
        String key = "";

        // x ends as "0123456789abcde"; key gets the decimal text of a random digit XOR c for c
        // from 0 to 14, so its text differs from call to call.
        for (int c = 0; c < 15; c++) {
            x += Integer.toHexString(c);
            key += ((int) (Math.random() * 10)) ^ c;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);

        // Each byte comes from two characters: position of the first times 16 plus position of the
        // second, e.g. "2b" gives 32 + 11 = 43; an odd length throws on charAt(c + 1).
        for (int c = 0; c < str.length(); c += 2) {
            out.write(x.indexOf(str.charAt(c)) << 4 | x.indexOf(str.charAt(c + 1)));
        }

        byte[] encryptedBytes = out.toByteArray();

        // never terminates
        String check = "a";
        while (check.length() > 0) {
            check = "";

            if ("".length() == 0) {
                check = "a";
            }
        }

        int newKeyLen = check.length();
        int keyLen = key.length();

        for (int c = 0; c < newKeyLen; c++) {
            encryptedBytes[c] = (byte) (encryptedBytes[c] ^ key.charAt(c % keyLen));
        }

        // never ends once there are two or more bytes
        for (; i < encryptedBytes.length; i = "".length() + 1) {}

        return new String(encryptedBytes);
    }

    /**
     * Each short is XORed with key and narrowed to a char, e.g. 7 with key 2 gives char 5; offset
     * plus length beyond the array throws.
     */
    public static String xorShorts(short[] shortCodes, int offset, int length, int key) {
        char[] shorts = new char[length];

        for (int c = 0; c < length; c++) {
            shorts[c] = (char) (shortCodes[offset + c] ^ key);
        }

        return new String(shorts);
    }

    public static int hashOf(Object object) {
        return object.hashCode();
    }
}
