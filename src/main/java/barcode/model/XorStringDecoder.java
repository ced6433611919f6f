/*
 * Static helpers that rebuild strings from stored data: decodeChars XORs a run of shorts with one
 * mask, mask() XORs a constant with a field of another class, and hashOf forwards to hashCode.
 * decodeHex parses pairs of hex digits into bytes before a further XOR step.
 */
package barcode.model;

import com.google.android.material.transition.platform._u6dfu6e7u6e1u6e6u6e7;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {

    public static int SIZE = 900;

    public static String decodeChars(short[] data, int offset, int count, int maskMode) {
        char[] result = new char[count];

        // Only data[offset] through data[offset + count - 1] are read; each short is XORed with
        // maskMode and cast to char, which keeps the low 16 bits.
        for (int i = 0; i < count; i++) {
            result[i] = (char) (data[offset + i] ^ maskMode);
        }

        return new String(result);
    }


    public static int mask() {
		return 0xffffffe6 ^ _u6dfu6e7u6e1u6e6u6e7._۟ۤ۟ۤۦ;
	}
	public static int hashOf(Object obj) {
        return obj.hashCode();
    }

	public static String decodeHex(String text) {

		String char3 = "";
    	String char1 = "";
		// char1 collects the hex digit characters for 0 through 14, so that indexOf returns a
		// digit's value; char3 gets fresh random digits on every call.
		for(int i=0; i<15; i++) {
			char1 = char1 + Integer.toHexString(i);
			char3 = char3 + (i ^ (int)(10 * Math.random()));

		}

		ByteArrayOutputStream bout = new ByteArrayOutputStream(text.length() / 2);

        // Reads two characters per byte, high nibble first, so "4a" becomes (4 << 4) | 10 = 74;
        // the text length must be even or charAt(i + 1) throws.
        for (int i = 0; i < text.length(); i+=2) {
			int topDigit = char1.indexOf(text.charAt(i));
			int bottomDigit = char1.indexOf(text.charAt(i + 1));

			bout.write((topDigit << 4) | bottomDigit);
		}
        byte[] bytes1 = bout.toByteArray();

        int length = bytes1.length;

        int length2=char3.length();
        // index -1: any non-empty input throws ArrayIndexOutOfBoundsException here
        while (length > 0) {
            bytes1[-1] ^= char3.charAt(-1 % length2);
        }
        for (int i = 0; i < bytes1.length; i = "".length() + 1) {
        }

		return new String(bytes1);

	}


}
