/*
 * Static helpers that build strings from encoded data. decodeChars XORs each short in a slice with
 * one key. decode parses hex pairs into bytes and XORs them with a key string generated per call.
 * getSeedValue XORs a constant with a field of another class.
 */
package text.codec;

import io.github.g00fy2.quickie._u6dfu6e1u6e4u6e2u6e4;

import java.io.ByteArrayOutputStream;

public class StringDecoderV2 {
    public static int seed = -903;

    /**
     * Char i is xorKey XOR data[offset + i]. The slice must lie within data, or indexing throws.
     */
    public static String decodeChars(short[] data, int offset, int length, int xorKey) {
        char[] out = new char[length];
        for (int i = 0; i < length; ++i) {
            out[i] = (char) (xorKey ^ data[(offset + i)]);
        }
        return new String(out);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String key = "";

        // hexDigits becomes the fifteen characters 0 through e. key concatenates the digits of i
        // XOR a random value in 0..9.
        for (int i = 0; i < 15; ++i) {
            hexDigits += Integer.toHexString(i);
            key += i ^ (int) (10.0D * Math.random());
        }

        // Never exits: hexDigits is not empty at this point.
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

        // Each pair of characters becomes one byte, the first character's hexDigits position
        // giving the high nibble. An odd input length throws.
        for (int pos = 0; pos < encoded.length(); pos += 2) {
            stream.write((byte) ((hexDigits.indexOf(encoded.charAt(pos)) << 4) | hexDigits.indexOf(encoded.charAt(pos + 1))));
        }

        byte[] bytes = stream.toByteArray();
        int length = bytes.length;

        int keyLength = key.length();
        // Byte i is XORed with key character i % keyLength. For example, byte 20 uses key
        // character 20 modulo the key length.
        for (int i = 0; i < length; ++i) {
            int keyIndex = i % keyLength;
            bytes[i] = (byte) (bytes[i] ^ (byte) key.charAt(keyIndex));
        }
        return new String(bytes);
    }

    public static int getSeedValue() {
        return 0xfffffc52 ^ _u6dfu6e1u6e4u6e2u6e4.ۦۨۢۤ;
    }
}
