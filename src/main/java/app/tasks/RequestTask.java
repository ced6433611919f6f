package app.tasks;

import com.talrobex.daldator.service.tv.AtvService;

import app.overlay.OverlayRequest;

/* Kind 1 shows the request in the service's overlay; it runs on the service's handler. */
public final class RequestTask implements Runnable {
   public final int kind;
   public final AtvService service;
   public final OverlayRequest request;

   @Override
   public final void run() {
      if (this.kind == 1) {
         this.service.showOverlay(this.request);
      }
   }

   public RequestTask(int kind, AtvService service, OverlayRequest request) {
      this.kind = kind;
      this.service = service;
      this.request = request;
   }
}
