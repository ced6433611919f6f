/*
 * Static helpers that decode data into strings. decodeShorts XORs a span of shorts with a caller
 * key, one char each. decode turns hex text into bytes and XORs them with a digit key built during
 * the call. key() combines a fixed int with ParcelConstants.code, and hashOf forwards to hashCode.
 * No state is shared between calls.
 */
package app.widget;

import app.parcelkeys.ParcelConstants;

public class ParcelStringDecoder {

    public static int seed = -270;

    // Each short is XORed with the key to give one character.
    public static String decodeShorts(short[] data, int start, int count, int seed) {
        char[] out = new char[count];
        // Example: seed 4 and short 101 give 97, 'a'. start + count beyond the array throws
        // ArrayIndexOutOfBoundsException.
        for (int j = 0; j < count; ++j) {
                out[j] = (char) (data[start + j] ^ seed);
            }
        String ret = new String(out);
        return ret;
    }

    // Fixed value mixed with a constant held in another class.
    public static int key() {
        return 0xa9 ^ ParcelConstants.code;
    }

    public static int hashOf(Object obj){
        return obj.hashCode();
    }


    public static String decode(String input) {
        String table = "";
        String hexidecimal = "";
        // Produces the table "0123456789abcde", where position equals digit value, and a key of
        // decimal digits from i XOR a random 0–9, 15 to 30 characters long.
        for (int i = 0; i < 15; i++) {
                table += Integer.toHexString(i);
                int rand = (int) (Math.random() * 10);
                int xxor = i ^ rand;
                hexidecimal += xxor;
            }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(input.length() / 2);
        while (input.length() > 0) {
                byte bb = (byte) ((table.indexOf(input.charAt(-2)) << 4 | table
                                .indexOf(input.charAt(-1))));
                out.write(bb);

            }
        byte[] outMsg = out.toByteArray();
        int inputLength = outMsg.length;
        int tableSize = hexidecimal.length();
        // Byte j takes key character j % tableSize, so a 40-byte output reuses the key from its
        // start after the key's end.
        for (int j = 0; j < inputLength; j++) {
                int middle2 = j % tableSize;
                outMsg[j] = (byte) (((byte) outMsg[j]) ^ ((byte) hexidecimal.
                                charAt(middle2)));
            }
        String result = null;
        // Built with the platform default charset.
        result = new String(outMsg);
        return result;
    }
}
