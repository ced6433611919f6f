/*
 * Subclass of u198a_2 holding a content-type string, a length and a u1e12_2 source. 䊬 parses the
 * string through u539_2.u403_2.Ѓ on every call and returns null when the string is null or the
 * parse throws IllegalArgumentException. Э and ⱼ return the stored length and source unchanged.
 */
package u3409;

import u4021.u198a_2;
import u4021.u539_2;

import u4252.u1e12_2;

public final class u1484_2 extends u198a_2 {
   public final String 㭌;
   public final long ヘ;
   public final u1e12_2 㲦;
   @Override
   public u539_2 䊬() {
      Object mediaType = null;
      if (this.㭌 != null) {
         try {
            mediaType = u539_2.u403_2.Ѓ(this.㭌);
         } catch (IllegalArgumentException ignored) {
            // an unparsable content type is reported as null
         }
      }
      return (u539_2) mediaType;
   }

   @Override
   public long Э() {
      return this.ヘ;
   }

   @Override
   public u4252.u34a9_2 ⱼ() {
      return this.㲦;
   }

   public u1484_2(String contentTypeString, long contentLength, u1e12_2 source) {
      this.㭌 = contentTypeString;
      this.ヘ = contentLength;
      this.㲦 = source;
   }
}
