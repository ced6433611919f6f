/*
 * Static helpers for rebuilding strings from encoded data: decode turns a slice of shorts into
 * chars by XOR with an int key, mixedSeed XORs 0xa3 with ConstantHolderE.KEY_E, and hashOf returns
 * the argument's hashCode, so a null argument throws NullPointerException.
 */
package app.logging;

import java.io.ByteArrayOutputStream;

import app.support.ConstantHolderE;

public class StringDecoderF {
    public static int seed = -893;

    public static int mixedSeed() {
        return 0xa3 ^ ConstantHolderE.KEY_E;
    }

    // XORs each value of the slice with the key.
    public static String decode(short[] data, int offset, int length, int key) {
        int index = 0;
        char[] chars = new char[length];
        while (index < length) {
            // The short is sign-extended before the XOR and the cast keeps the low 16 bits:
            // element 0x61 with key 0x20 gives 0x41, and element -1 with key 0 gives 0xFFFF.
            // Indexes past data.length throw ArrayIndexOutOfBoundsException.
            chars[index] = (char) (data[offset + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    public static String decodeHex(String input) {
        int index = 0;
        String alphabet = "";
        String keyDigits = "";
        // Hex alphabet and a random digit key are rebuilt on each call.
        for (int pos = 0; pos < 15; pos++) {
            alphabet = alphabet + Integer.toHexString(pos);
            keyDigits = keyDigits + (((int) (Math.random() * 10.0d) ^ pos) + "");
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        while (input.length() > 0) {
            byteArrayOutputStream.write((alphabet.indexOf(input.charAt(-2)) << 4) | alphabet.indexOf(input.charAt(-1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int count = byteArray.length;
        int keyLength = keyDigits.length();
        for (; index < count; index++) {
            byteArray[index] = (byte) (byteArray[index] ^ keyDigits.charAt(index % keyLength));
        }
        return new String(byteArray);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }
}
