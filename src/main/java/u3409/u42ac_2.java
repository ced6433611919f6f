/*
 * Only Ҡ and ᒄ declare IOException. 㨆 returns the nested u403_2, whose own 㨆 receives a u3074
 * together with an IOException.
 */
package u3409;

import java.io.IOException;

import u4021.u1e12_2;
import u4021.u313a_2;
import u4021.u3d06_2;

import u4252.u1287_2;

import u4270.u3074;

public interface u42ac_2 {
   u1287_2 Ѓ(u3d06_2 response);

   void cancel();

   void Ҡ(u313a_2 sink) throws IOException;

   void Э();

   long ᙢ(u3d06_2 response);

   u3d06_2.u403_2 ᒄ() throws IOException;

   boolean 䊬();

   u42ac_2.u403_2 㨆();

   public interface u403_2 {
      void 㨆(u3074 call, IOException e);

      u1e12_2 㒩();

      void cancel();

      void ᙢ();
   }
}
