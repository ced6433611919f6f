/*
 * Static string helpers. decode is meant to turn hex-digit pairs into bytes and XOR them with a
 * key string built from Math.random. toChars XORs each short of a slice with key to form chars.
 * keyValue combines 646 with BootstrapKeys.value, and hashOf returns obj.hashCode().
 */
package lifecycle;

import java.io.ByteArrayOutputStream;

import bootstrap.BootstrapKeys;

public class DecoderConstantsA {

    public static int seed;

    static {
        seed = -252;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode() + 0;
    }

    public static int keyValue() {
        return 646 ^ BootstrapKeys.value;
    }

    public static String toChars(short[] arr, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short XOR key is narrowed to a char, which keeps only its low 16 bits.
            int value = arr[start + i] ^ key;
            chars[i] = (char) value;
        }
        return new String(chars);
    }

    public static String decode(String str) {
        String hexChars = "";
        String randomKey = "";
        // hexChars gets the digits for 0 to 14, so a-e map to 10-14. randomKey appends random
        // digits XORed with i and is different on each call.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            randomKey += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(str.length() / 2);
        // the negative indexes throw for any non-empty input
        while (str.length() > 0) {
            int high = hexChars.indexOf(str.charAt(-2));
            int low  = hexChars.indexOf(str.charAt(-1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        int keyLength = randomKey.length();
        // Each byte is XORed with the key character at i modulo keyLength, so the key repeats over
        // long data.
        for (int i = 0, len = data.length; i < len; i++) {
            int keyByte = randomKey.charAt(i % keyLength);
            data[i] = (byte) (data[i] ^ keyByte);
        }

        return new String(data);
    }

}
