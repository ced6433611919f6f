/*
 * Static helpers that produce strings. decode reads str as pairs of hex digits, turns them into
 * bytes, and XORs each byte with a character of a key string built from Math.random. toChars XORs
 * each short in a slice with key to form chars. keyValue combines a constant with
 * TextConstants.value, and hashOf returns obj.hashCode().
 */
package collect;

import java.io.ByteArrayOutputStream;

import keys.TextConstants;

public class TextCodec {
    public static int seed = -855;

    public static int keyValue() {
        return 0xfffffd9b ^ TextConstants.value;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String str) {
        String hexChars = "";
        String randomKey = "";
        // hexChars collects Integer.toHexString(i) for 0 to 14, so only 0-9 and a-e are found and
        // any other digit gives indexOf -1. randomKey gets fresh random digits on each call.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            randomKey += (int) (Math.random() * 10) ^ i;
        }

        // hexChars is never empty, so this never ends
        while (hexChars.length() > 0) {
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(str.length() / 2);
        // Two characters make one byte, high digit first: "3a" gives 3 << 4 | 10 = 58. An
        // odd-length str makes charAt(i + 1) throw StringIndexOutOfBoundsException.
        for (int i = 0; i < str.length(); i += 2) {
            int high = hexChars.indexOf(str.charAt(i));
            int low = hexChars.indexOf(str.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        int keyLength = randomKey.length();
        // The key repeats: byte i uses key character i modulo keyLength.
        for (int i = 0, len = data.length; i < len; i++) {
            int keyByte = randomKey.charAt(i % keyLength);
            data[i] = (byte) (data[i] ^ keyByte);
        }

        return new String(data);
    }

    public static String toChars(short[] arr, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is XORed with key and cast to char, which keeps only the low 16 bits.
            int value = arr[start + i] ^ key;
            chars[i] = (char) value;
        }
        return new String(chars);
    }
}
