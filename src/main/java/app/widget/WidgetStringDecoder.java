/*
 * Static helpers that rebuild strings from encoded data. decodeShorts XORs a span of shorts with a
 * caller key into chars. decode parses hex text into bytes, XORs them with a digit key made within
 * the call, and returns a String. key() combines a fixed int with WidgetConstants.code, and hashOf
 * returns hashCode. The methods are independent and keep no shared state.
 */
package app.widget;

import app.widgetkeys.WidgetConstants;

public class WidgetStringDecoder {
    public static int seed = -864;

    // Each short is XORed with the key to give one character.
    public static String decodeShorts(short[] data, int start, int count, int seed) {
        // Example: seed 1 and short 66 give 67, 'C'. A negative count throws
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
        return 0xffffff58 ^ WidgetConstants.code;
    }

    public static String decode(String input) {
        String table = "";
        String hexidecimal = "";
        int i = 0;
        // Fills the table with hex digits 0–14 and the key with the decimal digits of i XOR a
        // random 0–9, so the key can change per call.
        while (i < 15) {
            table += Integer.toHexString(i);
            int rand = (int) (Math.random() * 10);
            int xxor = i ^ rand;
            hexidecimal += xxor;
            i++;
        }
        while (table.length() > 0) {
        }
        i = 0;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(input.length() / 2);
        // Each pair is one byte, high nibble first: "3b" gives 3 << 4 | 11 = 59. An odd-length
        // input throws on charAt(i + 1).
        while (i < input.length()) {
            byte bb = (byte) (table.indexOf(input.charAt(i)) << 4 |
                    table.indexOf(input.charAt(i + 1)));
            out.write(bb);
            i += 2;
        }
        byte[] outMsg = out.toByteArray();
        int inputLength = outMsg.length;
        int tableSize = hexidecimal.length();
        // Byte j is XORed with key character j mod the key length.
        for (int j = 0; j < inputLength; j++) {
            int middle2 = j % tableSize;
            outMsg[j] = (byte) (((byte) outMsg[j]) ^ ((byte) hexidecimal.
                    charAt(middle2)));
        }
        String result = null;
        // Decoded with the platform default charset.
        result = new String(outMsg);
        return result;
    }
}
