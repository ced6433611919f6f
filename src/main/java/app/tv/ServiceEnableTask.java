/*
 * Runnable that calls clearOverlay(true) on the service it was built with, on whichever thread
 * runs it.
 */
package app.tv;

import androidx.lifecycle.MutableLiveData;

import com.talrobex.daldator.service.tv.AtvService;

public final class ServiceEnableTask implements Runnable {
   public final AtvService service;

   @Override
   public final void run() {
      MutableLiveData<Integer> state = AtvService.portState;
      this.service.clearOverlay(true);
   }

   public ServiceEnableTask(AtvService service) {
      this.service = service;
   }
}
