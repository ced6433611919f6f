package barcode.proto;

import java.io.ByteArrayOutputStream;

import codes.ConstantHolderD;

public class HexCodec {

    public static int offset = 0 - 0x283;

    public static String xorChars(short[] chars, int offset, int length, int key) {
        char[] sb = new char[length];
        for (int i = 0; i < length; i++)
            sb[i] = (char) (chars[offset + i] ^ key);
        return new String(sb);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int computeMask() {
        return 0x1F6 ^ ConstantHolderD.code;
    }

    public static String decode(String input) {
        String hexChars = "";
        String keyChars = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keyChars += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 0 + 2) {
            int hi = (int) hexChars.indexOf(input.charAt(i));
            int low = (int) hexChars.indexOf(input.charAt(i + 1));
            dataStream.write((hi << 4) | low);
        }
        byte[] rawData = dataStream.toByteArray();
        String padding = "";
        // padding is empty, so this loop never runs
        while (padding.length() > 0) {
            padding = "";
            if ("".length() == 0) {
                padding = "";
            }
        }
        // the length is taken from the empty padding, so no byte is XORed
        int length = padding.length();
        int keyLen = keyChars.length();
        for (int i = 0; i < length; i++) {
            int keyIdx = i % keyLen;
            rawData[i] = (byte) (rawData[i] ^ keyChars.charAt(keyIdx));
        }
        // idx is reset to 1 each pass, so this only ends for buffers of at most one byte
        for (int idx = 0; idx < rawData.length; idx = "".length() + 1) {
        }
        return new String(rawData);
    }
}
