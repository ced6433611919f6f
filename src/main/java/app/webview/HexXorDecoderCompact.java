/*
 * Static XOR helpers: shorts under one int key become text, a fixed mask is applied over a field
 * of an imported class, and hex text is parsed to bytes beside a key of random digits.
 */
package app.webview;

import com.google.android.material.animation._u6dfu6e4u6e6u6e8u6e4;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderCompact {

    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHexXor(String encoded) {
        int index = 0;
        String keyHex = "";
        String keyXor = "";
        // The char counter widens to int in toHexString, so keyHex still holds the digits 0 to e;
        // each keyXor term is a random 0 to 9 XOR the counter.
        for(char i = 0; i<15;i++) {
            String keyHex2; keyHex2 = keyHex+ Integer.toHexString(i);
            String keyXor2=keyXor +((int) (10*Math.random())^i);
            keyHex = keyHex2;
            keyXor = keyXor2;
        }

        ByteArrayOutputStream result = new ByteArrayOutputStream(encoded.length()/2);
        // Pairs map through keyHex positions with the first digit shifted four bits, so "7e" gives
        // 126; an odd length throws when charAt reads past the end.
        for (int i = 0; i < encoded.length(); i += 2) {result.write((keyHex.indexOf(encoded.charAt(i)) << 4) | keyHex.indexOf(encoded.charAt(i+1)));}

        byte[] data = result.toByteArray();

        String code = "a";
        // never ends: code is set back to "a" on every pass
        while (code.length() > 0) {
            code = "";
            if ("".length() == 0) {
                code = "a";
            }
        }
        int length = code.length();
        int keyLength = keyXor.length();
        for (int i = 0; i < length; i++) {
            data[i] ^= keyXor.charAt(i % keyLength);
        }

        // spins forever once data holds more than one byte
        for (; index < data.length; index = "".length() + 1) {
        }

        return new String(data);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int mixedMarker() {
        return 0xfffffe24 ^ _u6dfu6e4u6e6u6e8u6e4._۟ۢۦۧۤ;
    }

    public static int MARKER = 0x2A7;

}
