/*
 * Static helpers that build strings from encoded data. decodeChars XORs each short in a slice with
 * one key. decode builds a hex digit table and a per-call key, then XORs the collected bytes with
 * it. getSeedValue XORs a constant with CodecConstantsA.VALUE_A.
 */
package text.codec;

import java.io.ByteArrayOutputStream;

import state.CodecConstantsA;

public class StringDecoder {
    public static int seed = 0x21b;

    /**
     * Char i is xorKey XOR data[offset + i]. Reading past data.length throws.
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

        // hexDigits gets the fifteen characters 0 through e. key gets digits from i XOR a random
        // value in 0..9.
        for (int i = 0; i < 15; ++i) {
            hexDigits += Integer.toHexString(i);
            key += i ^ (int) (10.0D * Math.random());
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
        // Any non-empty input fails here on the negative index.
        while (encoded.length() > 0) {
            stream.write((hexDigits.indexOf(encoded.charAt(-2)) << 4) | hexDigits.indexOf(encoded.charAt(-1)));
        }

        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // Each byte is XORed with the key character at its index modulo the key length.
        for (; index < length; index++) {
            bytes[index] ^= key.charAt(index % keyLength);
        }
        return new String(bytes);
    }

    public static int getSeedValue() {
        return 0x345 ^ CodecConstantsA.VALUE_A;
    }
}
