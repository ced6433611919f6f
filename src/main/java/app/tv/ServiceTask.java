package app.tv;

import com.talrobex.daldator.service.tv.AtvService;

import camera.analysis.ImageUseCase;

/* Kind 0 clears the service overlay, any other kind runs the image use case. */
public final class ServiceTask implements Runnable {
   public final int kind;
   public final Object target;

   @Override
   public final void run() {
      // Any kind other than 0 takes the default branch, so target must then be an ImageUseCase or
      // the cast throws ClassCastException.
      switch (this.kind) {
         case 0:
            ((AtvService)this.target).clearOverlay(true);
            break;
         default:
            ((ImageUseCase)this.target).process();
            break;
      }
   }

   public ServiceTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
