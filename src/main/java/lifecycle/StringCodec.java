/*
 * Static string helpers. decode parses str as pairs of hex digits into bytes and XORs each byte
 * with a character of a key string made from Math.random. toChars XORs each short of a slice with
 * key to build a string. keyValue combines a constant with SeedConstants.value, and hashOf returns
 * obj.hashCode().
 */
package lifecycle;

import java.io.ByteArrayOutputStream;

import constants.SeedConstants;

public class StringCodec {
    public static int seed;

    public static String decode(String str) {
        String hexChars = "";
        String randomKey = "";
        // hexChars ends up with the digits for 0 to 14, so only 0-9 and a-e map to values;
        // randomKey holds random digits and changes on every call.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            randomKey += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(str.length() / 2);
        // Each two characters give one byte, high digit first, so "2b" is 2 << 4 | 11 = 43; an
        // odd-length str throws on charAt(i + 1).
        for (int i = 0; i < str.length(); i += 2) {
            int high = hexChars.indexOf(str.charAt(i));
            int low = hexChars.indexOf(str.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        int keyLength = randomKey.length();
        // Byte i is XORed with key character i modulo keyLength, repeating the key across the
        // data.
        for (int i = 0, len = data.length; i < len; i++) {
            int keyByte = randomKey.charAt(i % keyLength);
            data[i] = (byte) (data[i] ^ keyByte);
        }

        // pos is always reset to 1, so this never ends once data holds two or more bytes
        int pos = 0;
        for (; pos < data.length; pos = "".length() + 1) {
        }

        return new String(data);
    }

    public static String toChars(short[] arr, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The XOR result is cast to char, keeping its low 16 bits.
            int value = arr[start + i] ^ key;
            chars[i] = (char) value;
        }
        return new String(chars);
    }

    static {
        // seed holds the code of 'Y', which is 89.
        seed = 'Y';
    }

    public static int keyValue() {
        return 0xfffffdc8 ^ SeedConstants.value;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
