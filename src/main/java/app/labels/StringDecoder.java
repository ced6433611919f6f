/*
 * Static helpers that build strings from encoded input. decodeChars XORs a slice of a short array
 * with one key. decode reads a hex string into bytes and XORs them with a generated key. hashOf
 * and xorConstant return a hash code and a constant mixed with ConstantHolderE.value.
 */
package app.labels;

import java.io.ByteArrayOutputStream;

import constants.ConstantHolderE;

public class StringDecoder {
    public static int seed = 927;

    public static int hashOf(Object o1) {
        return o1.hashCode();
    }

    /**
     * Reads len entries starting at start and throws when start plus len passes the array's end;
     * each value is XORed with key and truncated to a char.
     */
    public static String decodeChars(short[] dat, int start, int len, int key) {
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            ch[i] = (char)(dat[start+i] ^ key);
        }
        return new String(ch);
    }
    public static int xorConstant() {
        return 0x38c ^ ConstantHolderE.value;
    }

    // Turns a hex string into bytes and XORs them with a randomly generated key.
    public static String decode(final String s) {
        int i;
        int j;
        String hex = (new String(new char[0]));
        String key = (new String(new char[0]));

        // Each key piece is i XOR a random 0 to 9 written in decimal, so a piece can have one or
        // two digits and the key's length varies between calls.
        for (i = 0; i < 15; i++) {
            hex = new StringBuffer().append(hex).append(
                    Integer.toHexString(i)).toString();
            j = i ^ (int) (10 * Math.random());
            key = new StringBuffer().append(key).append(j).toString();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters forms one byte, high digit first; a string of odd length throws
        // when charAt reaches i + 1.
        for (i = 0; i < s.length(); i += 2) {

            baos.write((hex.indexOf(s.charAt(i)) << 4) | hex.indexOf(s
                    .charAt(i + 1)));
        }

        byte[] input = baos.toByteArray();

        int keyLength = key.length();
        int inputLength = input.length;
        for (i = 0; i < inputLength; i++) {
            // Key characters are reused cyclically through i % keyLength.
            input[i] ^= key.charAt(i % keyLength);
        }

        String output = new String(input);
        for (i = 0; i < input.length; i = "".length() + 1) {
        }

        return output;
    }
}
