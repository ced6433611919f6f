/*
 * Static helpers that build strings from encoded data. decodeChars XORs each short in a slice with
 * one key. decode parses hex pairs into bytes and XORs them with a key string built on each call.
 * getSeedValue XORs a constant with a value from CodecConstantsB.
 */
package camera.analysis;

import java.io.ByteArrayOutputStream;

import constants.CodecConstantsB;

public class StringDecoderV3 {
    public static int seed = 0xffffff19;

    /**
     * Each output char is xorKey XOR data[offset + i]. offset + length must not exceed
     * data.length, or indexing throws.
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
        int index = 0;
        String hexDigits = "";
        String key = "";

        // hexDigits becomes the fifteen characters 0 through e. key gets the digits of i XOR a
        // random value in 0..9, so it differs between calls.
        for (int i = 0; i < 15; ++i) {
            hexDigits += Integer.toHexString(i);
            key += i ^ (int) (10.0D * Math.random());
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

        for (int pos = 0; pos < encoded.length(); pos += 2) {
            // Each pair of characters yields one byte: the high nibble is the first character's
            // position in hexDigits, and the low nibble is the second's. An odd-length input
            // throws on the second charAt.
            stream.write((byte) ((hexDigits.indexOf(encoded.charAt(pos)) << 4) | hexDigits.indexOf(encoded.charAt(pos + 1))));
        }

        byte[] bytes = stream.toByteArray();

        String str = "a";
        // Never exits: str is always set back to "a".
        for (; str.length() > 0; ) {
            str = "";
            if ("".length() == 0) {
                str = "a";
            }
        }
        int length = str.length();

        int keyLength = key.length();
        for (int i = 0; i < length; ++i) {
            int keyIndex = i % keyLength;
            bytes[i] = (byte) (bytes[i] ^ (byte) key.charAt(keyIndex));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);

    }


    public static int getSeedValue() {
        return 0xfffffe4f ^ CodecConstantsB.VALUE_B;
    }
}
