/*
 * Sets restartOnDestroy before stopSelf, so the flag is already true when the service is torn
 * down.
 */
package app.tv;

import com.talrobex.daldator.service.tv.AtvService;

public final class ServiceStopTask implements Runnable {
   public final AtvService service;

   @Override
   public final void run() {
      this.service.restartOnDestroy = true;
      this.service.stopSelf();
   }

   public ServiceStopTask(AtvService service) {
      this.service = service;
   }
}
