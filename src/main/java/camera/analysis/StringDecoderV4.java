/*
 * Static helpers that build strings from encoded data. decodeChars XORs each short in a slice with
 * one key. decode parses hex pairs into bytes and XORs every byte with a key string generated on
 * each call. getSeedValue XORs a constant with a field of another class.
 */
package camera.analysis;

import com.google.firebase.installations._u6e7u6e0u6e0u6e0;

import java.io.ByteArrayOutputStream;

public class StringDecoderV4 {
    public static int seed = 0x207;

    /**
     * Output char i is xorKey XOR data[offset + i], so data must hold offset + length entries.
     */
    public static String decodeChars(short[] data, int offset, int length, int xorKey) {
        char[] out = new char[length];

        for (int i = 0; i < length; ++i) {
            out[i] = (char) (xorKey ^ data[(offset + i)]);
        }

        return new String(out);
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String key = "";

        // Produces the fifteen characters 0 through e as hexDigits, and a key made from i XOR
        // random digits.
        for (int i = 0; i < 15; ++i) {
            hexDigits += Integer.toHexString(i);
            key += i ^ (int) (10.0D * Math.random());
        }
        int index = 0;
        // Never exits: hexDigits is not empty at this point.
        while (hexDigits.length() > 0) {
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

        for (int pos = 0; pos < encoded.length(); pos += 2) {
            // Two input characters form one byte, the first giving the high nibble. An odd length
            // throws.
            stream.write((byte) ((hexDigits.indexOf(encoded.charAt(pos)) << 4) | hexDigits.indexOf(encoded.charAt(pos + 1))));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // Byte i is XORed with key character i modulo the key length, wrapping for inputs longer
        // than the key.
        while (index < length) {
            bytes[index] = (byte) (bytes[index] ^ (byte) key.charAt(index % keyLength));
            index++;
        }
        return new String(bytes);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static int getSeedValue() {
        return 0x39b ^ _u6e7u6e0u6e0u6e0._ۢۡۧ۟;
    }
}
