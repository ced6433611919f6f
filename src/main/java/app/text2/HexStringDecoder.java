/*
 * Static helpers that rebuild strings from encoded data. decodeShorts maps each short of a span to
 * a char by XOR with a caller key. decode reads hex text into bytes, XORs them with a digit key
 * made during the call, and builds a String. key() combines a fixed int with a constant from the
 * carousel class, and hashOf returns the object's hashCode. Each method stands alone with no
 * shared state.
 */
package app.text2;

import com.google.android.material.carousel._u6dfu6e6u6e1u6e2u6e6;

public class HexStringDecoder {
    public static int seed = 95;

    // Each short is XORed with the key to give one character.
    public static String decodeShorts(short[] data, int start,
                                            int count, int seed) {
        // Indices start to start + count - 1 must lie inside data; a negative count throws
        // NegativeArraySizeException. Example: 100 ^ 3 = 103, giving 'g'.
        char[] out = new char[count];
        int idx = 0;
        while (idx < count) {
            out[idx] = (char) (data[start + idx] ^ seed);
            idx++;
        }
        String ret = new String(out);
        return ret;
    }

    // Fixed value mixed with a constant held in another class.
    public static int key() {
        return 0xfffffccd ^ _u6dfu6e6u6e1u6e2u6e6._ۨۧۥۢ;
    }


    public static String decode(String input) {
        String table = "";
        String hexidecimal = "";
        // Builds the digit table "0123456789abcde", where index equals value. It also builds a key
        // from the decimal digits of i XOR a random 0–9, between 15 and 30 characters long.
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            int rand = (int) (Math.random() * 10);
            int xxor = i ^ rand;
            hexidecimal += xxor;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(input.length() / 2);
        // Each pair gives one byte, high nibble first: "2f" has no 'f' in the table, so indexOf
        // returns -1 and the OR yields -1. Odd-length input throws at charAt(j).
        for (int i = 0; i < input.length(); i += 2) {
            int j = i + 1;
            byte bb = (byte) (table.indexOf(input.charAt(i)) << 4 |
                    table.indexOf(input.charAt(j)));
            out.write(bb);
        }
        byte[] outMsg = out.toByteArray();
        String inputs = "a";
        while (inputs.length() > 0) {
            inputs = "";
            if ("".length() == 0) {
                inputs = "a";
            }
        }
        int inputLength = inputs.length();

        int tableSize = hexidecimal.length();
        // Byte j is XORed with key character j mod the key length.
        for (int j = 0; j < inputLength; j++) {
            int middle2 = j % tableSize;
            outMsg[j] = (byte) (((byte) outMsg[j]) ^ ((byte) hexidecimal.
                    charAt(middle2)));
        }
        String result = null;
        int i = 0;
        for (; i < outMsg.length; i = "".length() + 1) {
        }
        // Bytes are read back with the platform default charset.
        result = new String(outMsg);
        return result;
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null object.
        return obj.hashCode();
    }

}
