/*
 * String helpers. fromShorts XORs shorts with one key. decode parses character pairs into bytes
 * and XORs them with a key table of random digits rebuilt on each call.
 */
package app.savedstate;

import androidx.appcompat.view.menu._u6e8u6e1u6e7u6e8;

import java.io.ByteArrayOutputStream;

public class StringDecoderThree {
    public static int seedValue = 698;

    public static String fromShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int j = 0; j < length; j++) chars[j] = (char) (shorts[offset + j] ^ key);
        return new String(chars);
    }

    public static String decode(String str) {
        String table = "";
        String keyTable = "";
        for (int i = 0; i < 15; i++) {
            // Appends hex digits 0 to e, so 'f' in the input maps to -1.
            table = new StringBuffer().append(table).append(Integer.toHexString(i)).toString();
            keyTable = new StringBuffer().append(keyTable).append(((int) (Math.random() * 10)) ^ i).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        // High nibble first: "2b" gives 2<<4 | 11 = 43, and an odd-length input throws at charAt(i
        // + 1).
        for (int i = 0; i < str.length(); i += 2) out.write(((table.indexOf(str.charAt(i)) << 4) | table.indexOf(str.charAt(i + 1))));
        byte[] plain = out.toByteArray();
        int n = plain.length;
        int m = keyTable.length();
        for (int i = 0; i < n; i++) plain[i] = (byte) (plain[i] ^ keyTable.charAt(i % m));
        // Spins forever once the output holds more than one byte.
        for (int i = 0; i < plain.length; i = "".length() + 1) ;
        return new String(plain);
    }

    public static int codeValue() {
        // XORs a field of _u6e8u6e1u6e7u6e8 with a fixed number; this class's own seedValue is not
        // read.
        return _u6e8u6e1u6e7u6e8._۟۟۠ۤۥ ^ -916;
    }

    public static int hashOf(Object value) {
        // Throws NullPointerException for a null value.
        return value.hashCode();
    }
}
