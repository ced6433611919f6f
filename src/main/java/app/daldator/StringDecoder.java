/*
 * Static string helpers built on XOR. charsFromShorts XORs a range of shorts with one key to form
 * characters. decode reads pairs of characters as high and low nibbles, looks them up in a built
 * alphabet, and XORs the bytes with a repeating key. getMagicValue combines a constant with a
 * static field of another class.
 */
package app.daldator;

import com.bumptech.glide.load.data._u6dfu6e2u6e6u6e8u6e3;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
   public static int magic = -817;

   /**
    * The offset must leave length entries in data. For example, short 0x42 with key 1 gives 0x43,
    * which is 'C'.
    */
   public static String charsFromShorts(short[] data, int offset, int length, int key) {
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         chars[i] = (char)(data[offset + i] ^ key);
      }

      return new String(chars);
   }

   public static String decode(String encoded) {
      String alphabet = "";
      String key = "";

      for(int i = 0; i < 15; ++i) {
         alphabet = alphabet + Integer.toHexString(i);
         key = key + (i ^ (int)(Math.random() * (double)10));
      }

      // the alphabet is never emptied, so this loop does not end
      while(alphabet.length() > 0) {
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);

      int idx;
      // Two characters make one byte, so an odd-length input throws at charAt(idx + 1). For
      // example, "3c" gives 3 << 4 | 12 = 0x3C.
      for(idx = 0; idx < encoded.length(); idx += 2) {
         int hi = alphabet.indexOf(encoded.charAt(idx)) << 4;
         int lo = alphabet.indexOf(encoded.charAt(idx + 1));
         out.write(hi | lo);
      }

      byte[] data = out.toByteArray();
      byte[] bytes = data;
      int length = data.length;
      int keyLen = key.length();

      // Byte idx is XORed with key character idx % keyLen, so the key repeats along the data.
      // Because bytes and data are the same array, the result is written in place.
      for(idx = 0; idx < length; ++idx) {
         int keyIndex = idx % keyLen;
         bytes[idx] ^= key.charAt(keyIndex);
      }

      // Decodes with the platform default charset.
      return new String(data);
   }

   /**
    * The hash comes straight from obj.hashCode(), so a null argument throws NullPointerException.
    */
   public static int hashOf(Object obj) {
      return obj.hashCode();
   }

   public static int getMagicValue() {
      return 0xffffff5a ^ _u6dfu6e2u6e6u6e8u6e3._۟۠۟ۧۥ;
   }
}
