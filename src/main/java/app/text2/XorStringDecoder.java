/*
 * Static helpers that decode data into strings. decodeShorts XORs a range of shorts with a caller
 * key into chars. decode parses hex text into bytes with a hex-digit table, applies a digit key
 * built per call, and returns a String. key() combines a fixed int with ConstantsHolder.code, and
 * hashOf returns hashCode. The methods keep no shared state.
 */
package app.text2;

import app.constants.ConstantsHolder;

public class XorStringDecoder {
    public static int seed = -173;

    // Each short is XORed with the key to give one character.
    public static String decodeShorts(short[] data, int start, int count, int seed) {
        // Example: with seed 2, the short 67 gives 65, 'A'. A negative count throws
        // NegativeArraySizeException.
        char[] out = new char[count];
        int idx = 0;
        while (idx < count) {
            out[idx] = (char) (data[start + idx] ^ seed);
            idx++;
        }
        String ret = new String(out);
        return ret;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    // Fixed value mixed with a constant held in another class.
    public static int key() {
        return 0x168 ^ ConstantsHolder.code;
    }

    public static String decode(String input) {
        String table = "";
        String hexidecimal = "";
        int i = 0;
        // The table gets hex digits 0–14 ("0123456789abcde") and the key gets the decimal digits
        // of i XOR a random 0–9, so only '0'–'9' appear in it.
        while (i < 15) {
            table += Integer.toHexString(i);
            int rand = (int) (Math.random() * 10);
            int xxor = i ^ rand;
            hexidecimal += xxor;
            i++;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(input.length() / 2);
        i = 0;
        // Reads pairs at i and i + 1, high nibble first: "0c" gives 0 << 4 | 12 = 12. An
        // odd-length input throws StringIndexOutOfBoundsException on the last pair.
        while (i < input.length()) {
            byte bb = (byte) (table.indexOf(input.charAt(i)) << 4 |
                    table.indexOf(input.charAt(i + 1)));
            out.write(bb);
            i += 2;
        }
        byte[] outMsg = out.toByteArray();
        int inputLength = outMsg.length;
        int tableSize = hexidecimal.length();
        while (inputLength > 0) {
            outMsg[-1] ^= hexidecimal.charAt(-1 % tableSize);
        }
        String result = null;
        i = 0;
        for (; i < outMsg.length; i = "".length() + 1) {
        }
        // The platform default charset turns the bytes into text.
        result = new String(outMsg);
        return result;
    }
}
