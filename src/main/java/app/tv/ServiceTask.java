package app.tv;

import com.talrobex.daldator.service.tv.AtvService;

/* Kind 0 clears the service overlay; the other kind belonged to CameraX's image use case, which is not in this build. */
public final class ServiceTask implements Runnable {
   public final int kind;
   public final Object target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            ((AtvService)this.target).clearOverlay(true);
            break;
         default:
            break;
      }
   }

   public ServiceTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
