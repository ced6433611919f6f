/*
 * Static string helpers: an XOR of a short slice into a String, a hashCode pass-through, a mask
 * built from a static field of _u6dfu6e5u6e5u6e7u6e4, and a hex-pair decoder. The decoder XORs
 * every byte with a random key.
 */
package util.strings;

import com.google.ads.mediation._u6dfu6e5u6e5u6e7u6e4;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    
    public static int offset = 402;

    public static String xorChars(short[] s, int i, int j, int k){
        char temp[] = new char[j];

        for(int l = 0; l < j; l++){
            temp[l] = (char) (s[i + l] ^ k);
        }

        return new String(temp);
    }

    public static int hashOf(Object obj) {
        int hash = obj.hashCode();
        return hash;
    }
    
    public static int computeMask() {
        return _u6dfu6e5u6e5u6e7u6e4._ۣۥۣۨ ^ 0xFFFFFF77;
    }

    public static String decode(String input) {
        String hexMap = "";
        String keyMap = "";

        for(int i = 0; i < 15; i++) {
            hexMap += Integer.toHexString(i);
            // Each of the 15 values, from 0 to 15, adds one or two digits. So keyMap has 15 to 30
            // characters, and the modulo below never divides by zero.
            keyMap += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for(int i = 0; i < input.length(); i += 2) {
            baos.write((hexMap.indexOf(input.charAt(i)) << 4) | hexMap.indexOf(input.charAt(i + 1)));
        }

        byte[] buffer = baos.toByteArray();
        int byteLen = buffer.length;
        int keyLen = keyMap.length();

        // Key characters come from Math.random, so two calls on the same input can give different
        // bytes.
        for(int i = 0; i < byteLen; i++) {
            buffer[i] = (byte) (buffer[i] ^ keyMap.charAt(i % keyLen));
        }

        int offset = 0;

        // offset is reset to 1 each pass, so this only ends for buffers of at most one byte
        while(offset < buffer.length) {
            offset = "".length() + 1;
        }

        return new String(buffer);
    }
}
