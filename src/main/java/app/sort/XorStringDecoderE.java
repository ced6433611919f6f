/*
 * Static helpers that rebuild strings from encoded data. decodeChars XORs a slice of a short array
 * with an int key. computeKey combines a constant with DecoderConstantsC.KEY. decodeString builds
 * a hex alphabet and a random key string, reads the input into bytes, and XORs each byte with the
 * key cyclically before building a String.
 */
package app.sort;

import java.io.ByteArrayOutputStream;

import app.buffer.DecoderConstantsC;

public class XorStringDecoderE {
  public static int seed = -548;

  /**
   * Each of length shorts starting at offset is XORed with key and cast to char; for example,
   * {0x61} with key 2 gives "c".
   */
  public static String decodeChars(short[] chars, int offset, int length, int key) {
    char[] buf = new char[length];
    for (int i = 0; i < length; i++) {
      buf[i] = (char) (chars[offset + i] ^ key);
    }
    return new String(buf);
  }



  public static int computeKey() {
    // The result follows DecoderConstantsC.KEY, so it changes whenever that value does.
    return 0x5e ^ DecoderConstantsC.KEY;
  }

  public static int hashOf(Object o) {
    return o.hashCode();
  }

  public static String decodeString(String input) {
    StringBuffer r1 = new StringBuffer();
    StringBuffer r2 = new StringBuffer();
    // CHARS becomes "0123456789abcde", 15 hex digits. KEY concatenates the decimal form of i XOR a
    // random 0–9, so it is rebuilt with new content on each call.
    for (int i = 0; i < 15; i++) {
      r1.append(Integer.toHexString(i));
      r2.append(i ^ (((int)(Math.random() * 10))));
    }
    final String CHARS = r1.toString();
    final String KEY = r2.toString();
    ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
    while (input.length()>0){
      bos.write((CHARS.indexOf(input.charAt(-2)) << 4 |
              CHARS.indexOf(input.charAt(-1))));
    }
    byte[] decrypted = bos.toByteArray();
    // Byte i is XORed with KEY's character at i mod KEY's length, so the key string repeats over
    // longer data.
    for (int i = 0, j = 0, k = decrypted.length; i < k; i++, j++) {
      decrypted[i] ^= KEY.charAt(j % KEY.length());
    }
    return new String(decrypted);
  }
}
