/*
 * Static helpers that rebuild strings from stored data: decodeChars XORs a slice of shorts with a
 * key, readPacked parses hex pairs into bytes and XORs them with a generated digit key, and mask
 * and hashOf return ints. The methods share no state.
 */
package app.codec4;

import java.io.ByteArrayOutputStream;

import app.common.MaskTable;

public class TextCodec {

    /**
     * Reads len entries starting at off and keeps the low 16 bits of each XOR, so entry 0x42 with
     * key 3 gives 'A'; if off plus len runs past the array end, the read throws.
     */
    public static String decodeChars(short[] arr, int off, int len, int key) {
        char[] chars = new char[len];
        for (int j = 0; j < chars.length; j++) {
            chars[j] = (char) (arr[off + j] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int salt = -83;

    public static int mask() {
        return 368 ^ MaskTable.maskSeed;
    }

    public static String readPacked(String hex) {
        // hex digits 0-e and a random digit key
        String digits = "";
        String key = "";
        int i = 0;
        for (; i < 15; i++) {
            digits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (i = 0; i < hex.length(); i += 2) {
            int high = digits.indexOf(hex.charAt(i));
            int low = digits.indexOf(hex.charAt(i + 1));
            stream.write((high << 4) | low);
        }
        byte[] bytes = stream.toByteArray();

        int keyLength = key.length();
        for (i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLength));
        }

        // never ends for results longer than one byte
        for (int count = ("" + "a").length(); count < bytes.length; count = ("" + "a").length()) {
        }
        return new String(bytes);
    }
}
