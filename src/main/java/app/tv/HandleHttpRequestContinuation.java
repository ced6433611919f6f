/*
 * Continuation for AtvService.handleRequest. On resume it stores the result, sets the sign bit of
 * label and calls handleRequest with a null request and itself. It returns whatever that call
 * returns, including the suspended marker, without wrapping. L$0, J$0 and L$1 are never set in
 * this class.
 */
package app.tv;

import com.talrobex.daldator.service.tv.AtvService;

import app.overlay.OverlayRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "AtvService.kt",
   l = {899},
   m = "handleHttpRequestSuspend",
   c = "com.talrobex.daldator.service.tv.AtvService",
   v = 1
)
public final class HandleHttpRequestContinuation extends ContinuationImpl {
   public u19b9.u403_2.u2c7c_2 L$0;
   public long J$0;
   public OverlayRequest L$1;
   public int label;
   public Object result;
   public final AtvService this$0;

   public HandleHttpRequestContinuation(AtvService $receiver, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return AtvService.handleRequest(this.this$0, null, this);
   }
}
