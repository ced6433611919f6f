/*
 * Static string helpers. decode parses str as hex-digit pairs into bytes and XORs bytes with
 * characters of a key string built from Math.random. toChars XORs each short in a slice with key
 * and turns the results into chars. keyValue combines a constant with u6e6u6e6u6e6u6e0.ۥۡۡ۠, and
 * hashOf returns obj.hashCode().
 */
package collect;

import com.google.android.material.textview.u6e6u6e6u6e6u6e0;

import java.io.ByteArrayOutputStream;

public class TextDecoder {
    public static int seed = -570;

    public static int keyValue() {
        return 0xfffffc91 ^ u6e6u6e6u6e6u6e0.ۥۡۡ۠;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String str) {
        String hexChars = "";
        String randomKey = "";
        // hexChars holds the digits for 0 to 14, so only 0-9 and a-e map to values; randomKey
        // differs on each call because it is drawn from Math.random.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            randomKey += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(str.length() / 2);
        // Each pair of characters becomes one byte, high digit first; for example, "1c" gives 1 <<
        // 4 | 12 = 28. An odd length throws on charAt(i + 1).
        for (int i = 0; i < str.length(); i += 2) {
            int high = hexChars.indexOf(str.charAt(i));
            int low = hexChars.indexOf(str.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        // marker is always set back to "a", so this never ends
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        int keyLength = randomKey.length();
        for (int i = 0, len = marker.length(); i < len; i++) {
            int keyByte = randomKey.charAt(i % keyLength);
            data[i] = (byte) (data[i] ^ keyByte);
        }

        int pos = 0;
        for (; pos < data.length; pos = "".length() + 1) {
        }

        return new String(data);
    }

    public static String toChars(short[] arr, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // XOR with key, then a cast to char that keeps the low 16 bits of the result.
            int value = arr[start + i] ^ key;
            chars[i] = (char) value;
        }
        return new String(chars);
    }
}
