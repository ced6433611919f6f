/*
 * String helpers. fromShorts XORs a run of shorts with one key. decode parses character pairs as
 * nibbles and prepares a random key table on each call. codeValue mixes a field of
 * _u6e1u6e6u6e1u6e1 with a fixed number.
 */
package app.savedstate;

import com.google.android.material.tabs._u6e1u6e6u6e1u6e1;

import java.io.ByteArrayOutputStream;

public class StringDecoderFive {
    public static int seedValue = 871;

    public static String fromShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        // offset plus length must stay within the array, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int j = 0; j < length; j++) chars[j] = (char) (shorts[offset + j] ^ key);
        return new String(chars);
    }

    public static int codeValue() {
        return _u6e1u6e6u6e1u6e1._ۣۡۡۥ ^ -156;
    }

    public static String decode(String str) {
        String table = "";
        String keyTable = "";
        for (int i = 0; i < 15; i++) {
            table = new StringBuffer().append(table).append(Integer.toHexString(i)).toString();
            // StringBuffer appends build the table "0123456789abcde" and a decimal string of
            // random digits XORed with i.
            keyTable = new StringBuffer().append(keyTable).append(((int) (Math.random() * 10)) ^ i).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        // An input of "ff" gives -1<<4 | -1 = -1, stored as byte 0xFF.
        for (int i = 0; i < str.length(); i += 2) out.write(((table.indexOf(str.charAt(i)) << 4) | table.indexOf(str.charAt(i + 1))));
        byte[] plain = out.toByteArray();
        String marker = "a";
        // Never terminates: the marker is reset to "a" on every pass.
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int n = marker.length();
        int m = keyTable.length();
        for (int i = 0; i < n; i++) plain[i] = (byte) (plain[i] ^ keyTable.charAt(i % m));
        for (int i = 0; i < plain.length; i = "".length() + 1) ;
        return new String(plain);
    }

    public static int hashOf(Object value) {
        // Throws NullPointerException for a null value.
        return value.hashCode();
    }
}
