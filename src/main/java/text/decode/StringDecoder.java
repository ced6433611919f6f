/*
 * Static helpers that rebuild strings from encoded data: decodeChars XORs short values into chars,
 * and decodeHex parses hex pairs into bytes and XORs them with a key string.
 */
package text.decode;

import java.io.ByteArrayOutputStream;

import app.preferences.value.StringDecoderFifth;

public class StringDecoder {
  public static int seed = 877;

  public static String decodeChars(short[] data, int start, int count, int xorMask) {
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      // Each short is XORed with the mask and cast to char, so only the low 16 bits survive; data
      // must hold at least start + count entries.
      chars[i] = (char) (data[start + i] ^ xorMask);
    }
    return new String(chars);
  }

  public static int hashOf(Object key) {
    // Throws NullPointerException for a null key.
    return key.hashCode();
  }

  public static int constantValue() {
    return StringDecoderFifth.constant ^ 0xffffff44;
  }

  public static String decodeHex(String encoded) {
    int index = 0;
    String hexChars = "";
    String xorKey = "";

    for (int i = 0; i < 15; i++) {
      hexChars += Integer.toHexString(i);
      xorKey += (i ^ (int) (Math.random() * 10));
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream((encoded.length()) / 2);

    // Reads two characters per byte, the first as the high nibble; an odd-length input makes
    // charAt(i + 1) throw StringIndexOutOfBoundsException.
    for (int i = 0; i < encoded.length(); i += 2) {
      baos.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));
    }
    byte[] bytes = baos.toByteArray();
    for (int i = 0, l = bytes.length, kl = xorKey.length(); i < l; i++) {
      bytes[i] ^= xorKey.charAt(i % kl);
    }

    for (; index < bytes.length; index = "".length() + 1) {
    }

    return new String(bytes);
  }
}
