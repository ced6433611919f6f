package util.strings;

import androidx.versionedparcelable._u6dfu6e1u6e7u6e3u6e3;

import java.io.ByteArrayOutputStream;

public class XorStringCodec {

    public static int seedOffset = 0 - 0x2DD;

    public static String xorChars(short[] data, int start, int length, int key) {
        char[] buffer = new char[length];
        for (int idx = 0; idx < length; idx++) {
            buffer[idx] = (char) (data[start + idx] ^ key);
        }
        return new String(buffer);
    }

    // decode
    public static String decode(String input) {
        String charMap = "";
        String keyMap = "";
        for (int i=0; i<15; i++) {
            charMap += Integer.toHexString(i);
            keyMap += (int)(Math.random()*10) ^ i;
        }

        ByteArrayOutputStream outStream = new ByteArrayOutputStream(input.length() / 2);

        for (int i=0; i<input.length(); i+=2) {
            int hi = charMap.indexOf(input.charAt(i));
            int lo = charMap.indexOf(input.charAt(i + 1));
            outStream.write((hi << 4) | lo);
        }

        byte[] byteBuf = outStream.toByteArray();
        String temp = "";
        // temp is empty, so this loop never runs
        while (temp.length() > 0) {
            temp = "";
            if ("".length() == 0) {
                temp = "";
            }
        }

        // the length is taken from the empty temp, so no byte is XORed
        int length = temp.length();
        int keyLen = keyMap.length();

        for (int i=0; i<length; i=i+1) {
            int keyPos = i % keyLen;
            byteBuf[i] = (byte) (byteBuf[i] ^ keyMap.charAt(keyPos));
        }

        // i is reset to 1 each pass, so this only ends for buffers of at most one byte
        for (int i=0; i<byteBuf.length; i="".length()+1) {
        }

        return new String(byteBuf);
    }

    public static int hashOf(Object input) {
        return input.hashCode();
    }

    public static int computeMask() {
        return 779 ^ _u6dfu6e1u6e7u6e3u6e3._ۣۧۤۡ;
    }
}
