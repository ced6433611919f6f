/*
 * Static helpers that combine values by XOR: shorts with one int key, a fixed mask with a key from
 * DecoderConstantsB, and bytes parsed from hex text next to a key string rebuilt from random
 * digits on each call. The methods share no state.
 */
package app.webview;

import java.io.ByteArrayOutputStream;

import app.constants.DecoderConstantsB;

public class HexXorDecoder {

    public static int MARKER = 0x3D;

    /**
     * Each char is data[offset + i] XOR key cut to 16 bits, so 0x48 with key 0x20 gives 'h'; an
     * offset + length past the array end throws.
     */
    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int mixedMarker() {
        return 0xFC ^ DecoderConstantsB.xorKey;
    }

    public static String decodeHexXor(String encoded) {
        int index = 0;
        String keyHex = "";
        String keyXor = "";
        // keyHex becomes the fifteen digits 0 to e, with no f, while keyXor gets fifteen random
        // decimal numbers, each from 0 to 15.
        for (int i = 0; i < 15; i++) {
            keyHex = keyHex + Integer.toHexString(i);
            keyXor = keyXor + ((int) (10 * Math.random()) ^ i);
        }
        ByteArrayOutputStream result =
                new ByteArrayOutputStream(encoded.length()/2);
        for (int i = 0; i < encoded.length(); i += 2) {
            result.write((keyHex.indexOf(encoded.charAt(i)) << 4) | keyHex.indexOf(encoded.charAt(i+1)));
        }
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

}
