package app.tv;

import androidx.lifecycle.u353e_2;

import com.talrobex.daldator.service.tv.AtvService;

public final class ServiceEnableTask implements Runnable {
   public final AtvService service;

   @Override
   public final void run() {
      u353e_2<Integer> state = AtvService.portState;
      // Passes true to clearOverlay, as ServiceTask kind 0 does.
      this.service.clearOverlay(true);
   }

   public ServiceEnableTask(AtvService service) {
      this.service = service;
   }
}
