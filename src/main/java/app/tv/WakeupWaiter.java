/*
 * Runs on its own thread and first records that thread in the inherited thread field. All UI work
 * is posted to the service's handler. RequestTask kind 1 is posted before the wait and ServiceTask
 * kind 0 after it. RequestTracker.track is called with the request both before and after the wait.
 * When the screen is not interactive, only the first track call happens.
 */
package app.tv;

import android.os.Handler;

import com.talrobex.daldator.service.tv.AtvService;

import app.decode2.RequestTracker;
import util2.DeviceUtils;
import app.overlay.OverlayRequest;
import app.tasks.RequestTask;

/* While the screen is on, shows the request, waits its delay in seconds (forever when not positive) and then clears the overlay. */
public final class WakeupWaiter extends ThreadCapture {
   public final OverlayRequest request;
   public final AtvService service;

   @Override
   public final void run() {
      super.run();
      OverlayRequest request = this.request;
      RequestTracker.track(request);
      AtvService service = this.service;
      Handler handler = service.handler;
      if (DeviceUtils.getPowerManager(service).isInteractive()) {
         handler.post(new RequestTask(1, service, request));

         try {
             // For example, a delay of 5 sleeps 5000 ms, while 0 or a negative delay sleeps
             // Long.MAX_VALUE ms, so only an interrupt ends the wait. An interrupt is swallowed,
             // and the overlay is then cleared at once.
             Thread.sleep(request.getDelay() <= 0L ? Long.MAX_VALUE : request.getDelay() * 1000L);
         } catch (InterruptedException ignored) {
         }

         ServiceTask clearTask = new ServiceTask(0, service);
         handler.post(clearTask);
         RequestTracker.track(request);
      }
   }

   public WakeupWaiter(OverlayRequest request, AtvService service) {
      this.request = request;
      this.service = service;
   }
}
